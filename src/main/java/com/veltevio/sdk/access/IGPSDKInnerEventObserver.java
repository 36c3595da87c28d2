package com.veltevio.sdk.access;

/**
 * 
 * @ClassName: IGPSDKInnerEventObserver.
 * @Description: 游戏对于事件应该做出的反应.
 */

public interface IGPSDKInnerEventObserver {
	/**
	 * @Title: onSdkLogout.
	 * @Description: 用户注销（游戏关闭当前账号，并尝试显示另一个账号的登录面板）
	 * @return void.
	 */
	public void onSdkLogout();

	/**
	 * @Title: onSdkSwitchAccount.
	 * @Description: 切换账号.
	 * @return void.
	 */
	public void onSdkSwitchAccount();
}
