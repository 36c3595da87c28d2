/*
 * Stand-in for the channel SDK core (sign-in and billing, not in this project). Init succeeds when
 * an app id and key are given; login gives this install's uin and a fresh token; billing answers
 * unpaid (GPSDKPayResultCodePayForbidden) unless a test's own call to setPayResult says otherwise;
 * exit answers that there is no exit screen (GPSDKExitResultCodeError) unless setExitResult says
 * otherwise; logout tells the inner-event observer. Lifecycle calls are logged under "GPApiImpl".
 */
package com.veltevio.sdkf.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.veltevio.sdk.access.GPExitResult;
import com.veltevio.sdk.access.GPPayResult;
import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKInitResult;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.access.GPUploadPlayerInfoResult;
import com.veltevio.sdk.access.GPUserResult;
import com.veltevio.sdk.access.IGPApi;
import com.veltevio.sdk.access.IGPExitObsv;
import com.veltevio.sdk.access.IGPPayObsv;
import com.veltevio.sdk.access.IGPSDKInitObsv;
import com.veltevio.sdk.access.IGPSDKInnerEventObserver;
import com.veltevio.sdk.access.IGPUploadPlayerInfoObsv;
import com.veltevio.sdk.access.IGPUserObsv;
import com.veltevio.sdkf.core.PluginLoader;
import com.veltevio.sdkf.utils.LogUtils;

import java.security.SecureRandom;
import java.util.UUID;

public class GPApiImpl implements IGPApi {
	private static final String TAG = "GPApiImpl";
	private static int payResultCode = GPPayResult.GPSDKPayResultCodePayForbidden;
	private static int exitResultCode = GPExitResult.GPSDKExitResultCodeError;

	private Context context;
	private IGPSDKInnerEventObserver innerEventObserver;
	private String uin;
	private String token;

	/** For tests only: the answer billing gives. */
	public static void setPayResult(int code) {
		payResultCode = code;
	}

	/** For tests only: the answer exit gives. */
	public static void setExitResult(int code) {
		exitResultCode = code;
	}

	@Override
	public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv obsv) {
		GPSDKInitResult result = new GPSDKInitResult();
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
			result.mInitErrCode = GPSDKInitResult.GPInitErrorCodeConfig;
		} else {
			this.context = context.getApplicationContext();
			PluginLoader.getInstance().setLoaded(true);
		}
		LogUtils.log(TAG, "initSdk " + appId + " -> " + result.mInitErrCode);
		obsv.onInitFinish(result);
	}

	@Override
	public void login(Context context, IGPUserObsv userObsv) {
		GPUserResult result = new GPUserResult();
		if (this.context == null) {
			result.mErrCode = GPUserResult.USER_RESULT_LOGIN_FAIL;
			result.mExt = "not initialised";
		} else {
			SharedPreferences prefs = this.context.getSharedPreferences("gp_sdk", Context.MODE_PRIVATE);
			uin = prefs.getString("uin", null);
			if (uin == null) {
				uin = String.valueOf(100000000L + new SecureRandom().nextInt(900000000));
				prefs.edit().putString("uin", uin).apply();
			}
			token = UUID.randomUUID().toString().replace("-", "");
		}
		LogUtils.log(TAG, "login " + result);
		userObsv.onFinish(result);
	}

	@Override
	public void login(Activity currentActivity, IGPUserObsv userObsv) {
		login((Context) currentActivity, userObsv);
	}

	@Override
	public void reLogin(Context context, IGPUserObsv userObsv) {
		token = null;
		login(context, userObsv);
	}

	@Override
	public void buy(GPSDKGamePayment payment, IGPPayObsv payObsv) {
		GPPayResult result = new GPPayResult();
		result.mErrCode = isLogin() ? payResultCode : GPPayResult.GPSDKPayResultNotLogined;
		LogUtils.log(TAG, "buy " + payment + " -> " + result);
		payObsv.onPayFinish(result);
	}

	@Override
	public void uploadPlayerInfo(GPSDKPlayerInfo playerInfo, IGPUploadPlayerInfoObsv uploadPlayerInfoObsv) {
		GPUploadPlayerInfoResult result = new GPUploadPlayerInfoResult();
		boolean known = playerInfo.mType >= GPSDKPlayerInfo.TYPE_ENTER_GAME && playerInfo.mType <= GPSDKPlayerInfo.TYPE_EXIT_GAME;
		result.mResultCode = isLogin() && known ? GPUploadPlayerInfoResult.GPSDKUploadSuccess
				: GPUploadPlayerInfoResult.GPSDKUploadFail;
		LogUtils.log(TAG, "uploadPlayerInfo " + playerInfo + " -> " + result.mResultCode);
		if (uploadPlayerInfoObsv != null) {
			uploadPlayerInfoObsv.onUploadFinish(result);
		}
	}

	@Override
	public void createPlayerInfo(GPSDKPlayerInfo playerInfo, IGPUploadPlayerInfoObsv uploadPlayerInfoObsv) {
		uploadPlayerInfo(playerInfo, uploadPlayerInfoObsv);
	}

	@Override
	public void exit(IGPExitObsv exitObsv) {
		GPExitResult result = new GPExitResult();
		result.mResultCode = exitResultCode;
		LogUtils.log(TAG, "exit -> " + result.mResultCode);
		exitObsv.onExitFinish(result);
	}

	@Override
	public void logout() {
		LogUtils.log(TAG, "logout " + uin);
		if (isLogin()) {
			token = null;
			if (innerEventObserver != null) {
				innerEventObserver.onSdkLogout();
			}
		}
	}

	@Override
	public String getAccountName() {
		return uin;
	}

	@Override
	public String getLoginUin() {
		return isLogin() ? uin : "";
	}

	@Override
	public String getLoginToken() {
		return isLogin() ? token : "";
	}

	@Override
	public String getChannelName() {
		return "veltevio";
	}

	@Override
	public boolean isLogin() {
		return token != null;
	}

	@Override
	public String getVersion() {
		return "1.0";
	}

	@Override
	public void setSDKInnerEventObserver(IGPSDKInnerEventObserver sdkinnerEventObsv) {
		innerEventObserver = sdkinnerEventObsv;
	}

	@Override
	public void configure(int configuration) {
	}

	@Override
	public void setLogOpen(boolean isLogOpen) {
	}

	@Override
	public void onCreate(Activity activity) {
		LogUtils.log(TAG, "onCreate " + activity);
	}

	@Override
	public void onRestart(Activity activity) {
		LogUtils.log(TAG, "onRestart " + activity);
	}

	@Override
	public void onStart(Activity activity) {
		LogUtils.log(TAG, "onStart " + activity);
	}

	@Override
	public void onResume(Activity activity) {
		LogUtils.log(TAG, "onResume " + activity);
	}

	@Override
	public void onNewIntent(Activity currentActivity) {
		LogUtils.log(TAG, "onNewIntent " + currentActivity);
	}

	@Override
	public void onPause(Activity currentActivity) {
		LogUtils.log(TAG, "onPause " + currentActivity);
	}

	@Override
	public void onStop(Activity currentActivity) {
		LogUtils.log(TAG, "onStop " + currentActivity);
	}

	@Override
	public void onDestroy(Activity currentActivity) {
		LogUtils.log(TAG, "onDestroy " + currentActivity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		LogUtils.log(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}
}
