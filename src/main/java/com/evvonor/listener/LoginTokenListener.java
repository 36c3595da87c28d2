/*
 * Turns the reply to the login token request into SDKInterface login state. On success it stores
 * the token and guid in AppConfig, marks login done, notifies the game and logs the login. On
 * failure it hands the message to loginFailed.
 */
package com.evvonor.listener;

import com.evvonor.bean.FUserInfo;
import com.evvonor.config.AppConfig;
import com.evvonor.utils.MyLog;

import org.json.JSONObject;

class LoginTokenListener implements ResponseTokenListener {

	final SDKInterface sdkInterface;
	
	LoginTokenListener(SDKInterface sdkInterface) {
		this.sdkInterface = sdkInterface;
	}

	@Override
	public void onSuccess(JSONObject json) {
		// The subclass hook runs before the shared fields are written and before the game listener
		// is told.
		sdkInterface.getLoginParams(json);
		
		AppConfig.tokenKey = json.optString("token");
		AppConfig.guid = json.optString("guid");
		MyLog.i(SDKInterface.TAG, "短token 已获取", MyLog.getLine());
		
		sdkInterface.loginInfo = new FUserInfo();
		sdkInterface.loginInfo.setToken(AppConfig.tokenKey);

		// pay() refuses to run until this flag is true.
		sdkInterface.isloginSuccess = true;

		sdkInterface.mLoginListener.onSuccess(sdkInterface.loginInfo);
		sdkInterface.logPort(sdkInterface.loginActivity, "login", "success", null, null);
	}

	@Override
	public void onFailed(String failMsg) {
		
		sdkInterface.loginFailed(failMsg);
	}
}
