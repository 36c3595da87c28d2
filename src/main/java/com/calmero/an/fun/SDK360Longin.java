/*
 * Implements a native function that starts the EvvoNor login on the context's activity and turns
 * each listener outcome into a SDK360Extension.log call. The return value is always null; outcomes
 * are reported only from the listener callbacks.
 */
package com.calmero.an.fun;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.evvonor.bean.FUserInfo;
import com.evvonor.listener.FLoginListener;
import com.evvonor.manager.EvvoNor;
import com.calmero.ane.extend.SDK360Extension;

/**
 * 类名称：SDK360Longin
 * 填充内容：360sdk 进入登陆界面
 */
public class SDK360Longin implements FREFunction{
	private FREContext mContext;
	public static String	ueserName;
	public static String mAccessToken;
	public static  boolean  isQTValid = true;
	public static  boolean  isAccessTokenValid = true;
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		SDK360Extension.log("login", "start");
		mContext = context;
		EvvoNor.getInstance().login(mContext.getActivity(), new FLoginListener() {

					@Override
					public void onSuccess(FUserInfo userInfo) {
						String  isChangeLogin = userInfo.getLoginType();
						
							// A null login type is treated as a plain login and its token is
							// logged under "userinfo"; any non-null type is logged under
							// "changelogin_info" instead.
							if (isChangeLogin == null) {
								
								String json = userInfo.getToken();
								SDK360Extension.log("userinfo",json);
							
								
							} else {
								String json = userInfo.getToken();
								SDK360Extension.log("changelogin_info",json);
								
								
							}

						

					}

					@Override
					public void onLoginFailed(String reason) {
						// Failure and cancel share the "userinfo" key with a plain successful
						// login, so a receiver tells them apart by the value, "Failed" or
						// "cancel", not by the key.
						SDK360Extension.log("userinfo", "Failed");
						

					}

					@Override
					public void onLoginCancel() {
						SDK360Extension.log("userinfo", "cancel");

					}

					@Override
					public void onLogoutSuccess() {
						SDK360Extension.log("changelogin", "end");

					}

				});
		
		
		return null;
	}}
