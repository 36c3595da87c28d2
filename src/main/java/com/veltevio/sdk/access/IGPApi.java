package com.veltevio.sdk.access;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 
 * @ClassName: IGPApi.
 * @Description: 同步接口类.
 * 
 */
public interface IGPApi {
	/**
	 * sdk初始化.
	 * 
	 * @param context
	 *            上下文.
	 * @param appId
	 *            游戏在后台分配的mAppId.
	 * @param appKey
	 *            游戏在后台分配的mAppKey.
	 * @param obsv
	 *            sdk初始化的回调接口.
	 */
	public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv obsv);

	/**
	 * @Title: configure.
	 * @Description: 必须在Activity的onCreate(Bundle savedInstanceState)最开始的时候调用，且仅此一次.
	 * @param @param configuration 配置参数.
	 * @return void.
	 */
	@Deprecated
	public void configure(int configuration);

	/**
	 * @Title: setLogOpen.
	 * @Description: 是否打开log（在SDK初始化之前进行调用）.
	 * @param @param isLogOpen.
	 * @return void.
	 */
	@Deprecated
	public void setLogOpen(boolean isLogOpen);

	/**
	 * @Title: onCreate.
	 * @Description: 游戏的Activity-->对应onCreate.
	 * @param @param activity.
	 * @return void.
	 */
	@Deprecated
	public void onCreate(Activity activity);

	/**
	 * @Title: onRestart.
	 * @Description: 游戏的Activity-->对应onRestart.
	 * @param @param activity.
	 * @return void.
	 */
	@Deprecated
	public void onRestart(Activity activity);

	/**
	 * @Title: onStart.
	 * @Description: 游戏的Activity-->对应onStart.
	 * @param @param activity.
	 * @return void.
	 */
	@Deprecated
	public void onStart(Activity activity);

	/**
	 * @Title: onResume.
	 * @Description: 游戏的Activity-->对应onResume.
	 * @param @param activity.
	 * @return void.
	 */
	@Deprecated
	public void onResume(Activity activity);

	/**
	 * @Title: onNewIntent.
	 * @Description: 游戏的Activity-->对应onNewIntent.（主要是给登录回调用，有结果回来的时候）.
	 * @param @param currentActivity.
	 * @return void.
	 */
	@Deprecated
	public void onNewIntent(Activity currentActivity);

	/**
	 * @Title: onPause.
	 * @Description: 游戏的Activity-->对应onPause.
	 * @param @param currentActivity.
	 * @return void.
	 */
	@Deprecated
	public void onPause(Activity currentActivity);

	/**
	 * @Title: onStop.
	 * @Description: 游戏的Activity-->对应onStop.
	 * @param @param currentActivity.
	 * @return void.
	 */
	@Deprecated
	public void onStop(Activity currentActivity);

	/**
	 * @Title: onDestroy.
	 * @Description: 游戏的Activity-->对应onDestroy.
	 * @param @param currentActivity.
	 * @return void.
	 */
	@Deprecated
	public void onDestroy(Activity currentActivity);

	/**
	 * @Title: onActivityResult.
	 * @Description: 游戏的Activity-->对应onActivityResult.（可能用于有Activity跳转的处理）.
	 * @param @param requestCode
	 * @param @param resultCode
	 * @param @param data.
	 * @return void.
	 */
	@Deprecated
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	/**
	 * @Title: login.
	 * @Description: 登录（目的：获取用户识别信息）.
	 * @param @param currentActivity 用当前的activity.
	 * @param @param userObsv.
	 * @return void.
	 */
	@Deprecated
	public void login(Activity currentActivity, IGPUserObsv userObsv);

	/**
	 * 登录（目的：获取用户识别信息）.
	 * 
	 * @param context 上下文.
	 * @param userObsv 登录回调接口.
	 */
	public void login(Context context, IGPUserObsv userObsv);

	/**
	 * 再次登录.
	 * 
	 * @param context 上下文.
	 * @param userObsv 登录回调接口.
	 */
	public void reLogin(Context context, IGPUserObsv userObsv);

	/**
	 * @Title: buy.
	 * @Description: 支付（目的：在SDK内购买游戏道具）.
	 * @param @param payment
	 * @param @param payObsv.
	 * @return void.
	 */
	public void buy(GPSDKGamePayment payment, IGPPayObsv payObsv);

	/**
	 * @Title: createPlayerInfo.
	 * @Description: 创建角色信息（用于上报用户名称） 注：所有信息不能为空，userName第一次必须上传.
	 * @param @param playerInfo
	 * @param @param uploadPlayerInfoObsv.
	 * @return void.
	 */
	@Deprecated
	public void createPlayerInfo(GPSDKPlayerInfo playerInfo, IGPUploadPlayerInfoObsv uploadPlayerInfoObsv);

	/**
	 * @Title: uploadPlayerInfo.
	 * @Description: 上传角色信息（数据上报，做转化统计用）.
	 * @param @param playerInfo
	 * @param @param uploadPlayerInfoObsv.
	 * @return void.
	 */
	public void uploadPlayerInfo(GPSDKPlayerInfo playerInfo, IGPUploadPlayerInfoObsv uploadPlayerInfoObsv);

	/**
	 * @Title: exit.
	 * @Description: 退出游戏（用于在SDK内显示退出对话框）.
	 * 
	 * @return void.
	 */
	public void exit(IGPExitObsv exitObsv);

	/**
	 * @Title: logout.
	 * @Description: 通过游戏发起，注销的回调在IGPSDKInnerEventObserver的onSdkLogout.
	 * @return void.
	 */
	public void logout();

	/**
	 * @Title: getAccountName.
	 * @Description: 账号名称.
	 * @param @return
	 * @return String.
	 */
	public String getAccountName();

	/**
	 * @Title: getLoginUin.
	 * @Description: 登录成功后，获得的用户id.
	 * @param @return
	 * @return String.
	 */
	public String getLoginUin();

	/**
	 * @Title: getLoginToken.
	 * @Description: 登录成功后，获得的登录凭证token.
	 * @param @return
	 * @return String.
	 */
	public String getLoginToken();

	/**
	 * @Title: getChannelName.
	 * @Description: 返回渠道名称.
	 * @param @return
	 * @return String.
	 */
	public String getChannelName();

	/**
	 * @Title: isLogin.
	 * @Description: 是否已登录，只要有账号在登录中，返回true.
	 * @param @return
	 * @return boolean.
	 */
	public boolean isLogin();

	/**
	 * @Title: getVersion.
	 * @Description: 获取版本号.
	 * @param @return
	 * @return String.
	 */
	public String getVersion();

	/**
	 * @Title: setSDKInnerEventObserver.
	 * @Description: 设置sdk内部事件监听者，目前用来接收注销通知.
	 * @param @param sdkinnerEventObsv
	 * @return void.
	 */
	public void setSDKInnerEventObserver(IGPSDKInnerEventObserver sdkinnerEventObsv);
}
