/*
 * Base class for a platform adapter. It keeps the game's listeners, activities and login and pay
 * state, and runs the shared init, login, pay, logging and exit flows. Subclasses supply the
 * platform ids, signing and lifecycle hooks. init fills AppConfig from assets and manifest
 * meta-data, and login requires isInit to be true. pay requires a successful login, then builds
 * signed order parameters and sends them through PayOrderTask, whose reply reaches payResult. Each
 * pay outcome method notifies the game and logs both "pay" and "role_pay".
 */
package com.evvonor.listener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.evvonor.bean.FPayInfos;
import com.evvonor.bean.FRolerInfo;
import com.evvonor.bean.FUserInfo;
import com.evvonor.config.AppConfig;
import com.evvonor.utils.FSDKGetPaySignUtils;
import com.evvonor.utils.FSDKLoginResultTokenUtils;
import com.evvonor.utils.MD5Utils;
import com.evvonor.utils.MyLog;
import com.evvonor.utils.NetworkLogUtils;
import com.evvonor.utils.ReadAssetsUtils;
import com.evvonor.utils.SystemUtil;
import com.evvonor.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 开放出来的方法 
 */
public abstract class SDKInterface {
	protected static final String TAG = SDKInterface.class.getSimpleName();
	protected FInitListener mInitListener;
    protected Activity initActivity;
    protected Activity loginActivity;
    /**
     * Activity of the current payment; PayOrderTask shows its toasts here, and pay logs are sent
     * with it.
     */
    protected Activity juPayActivity;
    protected FLoginListener mLoginListener;
    protected FPayListener mFayListener;
    protected FUserInfo loginInfo;
    protected FPayInfos payInfo;
    protected Context context;
    protected FExitListener mExitListener;

    /**
     * login stops with a toast while this is false; this class never sets it to true.
     */
    protected boolean isInit = false;
    /**
     * Set by LoginTokenListener when a token arrives and cleared by loginFailed; pay refuses to
     * run while it is false.
     */
    protected boolean isloginSuccess = false;
    /**
     * order_id taken from the last successful order reply and passed to the game by paySuccess.
     */
    protected String orderId;
    
    /**
     * Order request parameters, rebuilt on every pay call and sent by requestPay.
     */
    protected List<NameValuePair> params;

	public SDKInterface() {
	}

	protected abstract void exit(Activity context,FExitListener exitListener);

	protected abstract void logout(Activity context,FLogoutListener logoutListener);
		
	//用户中心
	protected abstract void showAccountCenter(Activity context);

	protected abstract boolean IsSupportUserCenter();
	
	//系统回调
	protected abstract void OnReStart(Activity activity);

	protected abstract void OnStart(Activity activity);

	protected abstract void OnResume(Activity activity);

	protected abstract void OnPause(Activity activity);

	protected abstract void OnStop(Activity activity);

	protected abstract void OnNewIntent(Intent paramIntent);

	protected abstract void OnActivityResult(Activity activity,
			int paramInt1, int paramInt2, Intent data);

	protected abstract void OnDestory(Activity activity);
	
	/**
	 * Used as union_id in logs and in pay parameters, and also given to the shared sign utility.
	 */
	protected abstract String getPlatId(Context context);
	
	protected abstract String getCompanyId();
	
	protected abstract void floatApi(Activity activity,final boolean isShow);
	
	/**接入方加密*/
	protected abstract String getPaySign(String productinfo);
	
	/**获取token后的个性化操作*/
	protected abstract void getLoginParams(JSONObject json);
	
	/**
	 * Receives every field of a successful order reply's data as strings; orderId is already set
	 * when it runs.
	 */
	protected abstract void payResult(Map<String, String> mMap);
	
	/**
	 * 日志上报
	 */
	protected void logPort(Context context,String action,String status,FRolerInfo rolerInfo,String orderId) {

		Map<String, String> map = new HashMap<String, String>();
		map.put("company_id", getCompanyId());
		map.put("union_id", getPlatId(context));
		map.put("action", action);
		map.put("status", status);
		// cp_order_id is added only when an order id is given, so role events are logged without
		// it.
		if (!TextUtils.isEmpty(orderId)) {
			map.put("cp_order_id", orderId);
		}
		NetworkLogUtils.logUtils(context, map, rolerInfo);
	}	
	
/**我们的方法*/
	
	/**初始化方法*/
	protected void init(Activity context,FInitListener initListener){
		this.initActivity = context;
		this.mInitListener = initListener;
		AppConfig.SDK_VERSION = ReadAssetsUtils.getVersion(context);
		AppConfig.GAME_VERSION = SystemUtil.getAppVersionName(context);
		AppConfig.PACKAGE_NAME = SystemUtil.getAppPackageName(context);
		// The integer meta-data is turned into text because it is sent as the game_id pay
		// parameter.
		AppConfig.GAMEID = Utils.getIntMetaData(context, "F_GAMEID")+"";
		AppConfig.GAMEKEY = Utils.getStrMetaData(context, "F_GAMEKEY");
		// An FSCREENTYPE of 0 locks the activity to portrait below; any other value gives
		// landscape.
		AppConfig.GAMESCREEN= Utils.getIntMetaData(context,"FSCREENTYPE");
		
		/**设置横竖屏*/
		context.setRequestedOrientation(AppConfig.GAMESCREEN==0?ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
	}
	
	/**登录方法*/
	protected void login(Activity context,FLoginListener mainLoginListener){
		this.loginActivity = context;
		this.mLoginListener = mainLoginListener;
		// The activity and listener are stored before this check, so they are replaced even when
		// login stops here.
		if(!isInit){
			Toast.makeText(loginActivity, "游戏初始化启动失败，请您重启游戏！", Toast.LENGTH_SHORT).show();
			return;
		}
	}

	/**登录结果处理*/
	protected void loginResult(Map<String, String> data){
		
		// Sends the platform login data to the token request; the reply goes to
		// LoginTokenListener, which either completes login or calls loginFailed.
		FSDKLoginResultTokenUtils.LoginResultToken(loginActivity, getPlatId(loginActivity), data,new LoginTokenListener(this));
	}
	
	/**登录取消*/
	protected void loginCancel(){
		if(mLoginListener!=null){
			mLoginListener.onLoginCancel();
		}
		// A cancel is logged with status failed, the same as a login failure.
		logPort(loginActivity, "login", "failed", null, null);
	}
	
	/**登录失败*/
	protected void loginFailed(String failMsg){
		// Clearing guid and the login flag keeps pay blocked after a failed login.
		AppConfig.guid = "";
		this.isloginSuccess = false;
		if(mLoginListener!=null){
			mLoginListener.onLoginFailed(failMsg);
		}
		logPort(loginActivity, "login", "failed", null, null);
	}
	
	/**支付调用*/
	protected void pay(Activity pContext,FPayInfos pPayInfo,FPayListener mainPaylistener){
		if(!isloginSuccess) {
			Toast.makeText(pContext, "还未登录", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// A notify URL with a query string, such as one ending in ?a=1, is rejected before any pay
		// state is stored.
		if(pPayInfo.getNotifyUrl().contains("?")){
			Toast.makeText(pContext, "不能含有参数和特殊字符", Toast.LENGTH_SHORT).show();
			return;
		}
		this.juPayActivity = pContext;
		this.payInfo = pPayInfo;
		this.mFayListener = mainPaylistener;
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id",pPayInfo.getUid()));
		// money and product_price both carry getProPrice.
		params.add(new BasicNameValuePair("money",String.valueOf(pPayInfo.getProPrice())));
		params.add(new BasicNameValuePair("game_id", AppConfig.GAMEID));
		params.add(new BasicNameValuePair("union_id", getPlatId(pContext)));
		params.add(new BasicNameValuePair("product_id",pPayInfo.getProId()));
		params.add(new BasicNameValuePair("product_name",pPayInfo.getProName()));
		params.add(new BasicNameValuePair("product_desc",pPayInfo.getProDes()));
		params.add(new BasicNameValuePair("product_number",String.valueOf(pPayInfo.getProAmount())));
		params.add(new BasicNameValuePair("order_id",pPayInfo.getOrderId()));
		params.add(new BasicNameValuePair("product_price",String.valueOf(pPayInfo.getProPrice())));
		params.add(new BasicNameValuePair("notify_url",pPayInfo.getNotifyUrl()));  //回调地址
		params.add(new BasicNameValuePair("sdk_version", AppConfig.SDK_VERSION));  //SDK版本
		params.add(new BasicNameValuePair("game_version", AppConfig.GAME_VERSION));
		params.add(new BasicNameValuePair("package_id",AppConfig.PACKAGE_NAME));  //包名
		params.add(new BasicNameValuePair("server_id", pPayInfo.getServerId()));  //服务器ID
		params.add(new BasicNameValuePair("role_info",Utils.getRoleInfo(pPayInfo.getGameRolerInfo())));
		if(!TextUtils.isEmpty(pPayInfo.getExtend())){
			params.add(new BasicNameValuePair("user_extend",pPayInfo.getExtend()));
		}
		// The shared utility builds the sign text, but a non-empty result from the subclass
		// getPaySign replaces it; the text chosen is then MD5-hashed into the sign parameter.
		String productinfo = FSDKGetPaySignUtils.getPaySign(pPayInfo, getPlatId(pContext));
		String baseProductinfo = getPaySign(productinfo);
		if(!TextUtils.isEmpty(baseProductinfo)){
			productinfo = baseProductinfo;
		}
		MyLog.d(TAG, "sign [" + productinfo, MyLog.getLine());
		// sign is added last, after every other parameter is in the list.
		params.add(new BasicNameValuePair("sign",MD5Utils.MD5(productinfo)));
		
		requestPay();
	}
	
	/**请求订单信息*/
	protected void requestPay(){
/**#################请求地址，后台处理*##############*/
		new PayOrderTask(this,juPayActivity, AppConfig.PayUrl, params, true,"支付参数验证中...").run();

	}
	
	/**
	 * Passes the orderId stored from the order reply, not the game's own order id.
	 */
	protected void paySuccess(){
		if(mFayListener!=null){mFayListener.onSuccess(orderId);}
		payLogPort("success");
	}
	
	protected void payFailed(String failMsg){
		if(mFayListener!=null){mFayListener.onFail(failMsg);}
		payLogPort("failed");
	}

	/**
	 * A cancel is logged with status failed, the same as a pay failure.
	 */
	protected void payCancel(){
		if(mFayListener!=null){mFayListener.onCancel();}
		payLogPort("failed");
	}
	
	/**
	 * Each outcome is reported twice, as pay and as role_pay, with the role info and game order id
	 * of the last pay call; payInfo is only set by pay, so this expects pay to have run.
	 */
	protected void payLogPort(String status){
		logPort(juPayActivity, "pay", status, payInfo.getGameRolerInfo(), payInfo.getOrderId());
		logPort(juPayActivity, "role_pay", status, payInfo.getGameRolerInfo(), payInfo.getOrderId());
	}
	
	/**
	 * 系统弹出的退出界面
	 */
	protected  void exitDialog(){
		// The dialog is built on the context field, not on an activity passed in.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("是否确定要退出?");
		
		builder.setTitle("提示");
		// Only confirming calls the exit listener; the cancel button just closes the dialog.
		builder.setPositiveButton("确定", new ExitDialogClickListener(this));
		builder.setNegativeButton("取消",null);
		builder.create().show();
	}
	
/**##############其他方法*#################*/
	
	/**角色扩展，后台记录
	 * @param extraDataType 16 登录游戏, 
							17 角色升级, 
							18 创建角色, 
							19 退出游戏, 
							20 角色充值*/
	protected void submitExtraData(Activity context, int extraDataType,FRolerInfo mRolerInfo){
		
		// Each type code maps to a role log action with status success; for example, 18 logs
		// role_create. Any other code logs nothing.
		switch (extraDataType) {
		case 16://登录游戏
			logPort(context, "role_login", "success", mRolerInfo, null);
			break;
		case 18://创建角色
			logPort(context, "role_create", "success", mRolerInfo, null);
			break;
		case 17://角色升级
			logPort(context, "role_update", "success", mRolerInfo, null);
			break;
		case 19://退出游戏
			logPort(context, "role_logout", "success", mRolerInfo, null);
			break;
		case 20://角色充值
			logPort(context, "role_pay", "success", mRolerInfo, null);
			break;
			
		default:
			break;
		}
	}
	
}
