/*
 * Implements a native function that logs a start marker, then asks the EvvoNor manager to log the
 * current account out on the context's activity. Success and failure are both logged under the
 * "sdk_loginout" key, with "success" or "onFail" as the value, and the function itself always
 * returns null.
 */
package com.calmero.an.fun;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.evvonor.listener.FLogoutListener;
import com.evvonor.manager.EvvoNor;
import com.calmero.ane.extend.SDK360Extension;

/**
 * 类名称：SDK360OnLogout
 * 填充内容：360sdk 退出登录账号
 */
public class SDK360OnLogout implements FREFunction{

	private FREContext _context;
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.i("gamesdk","logout");
		_context=context;
		SDK360Extension.log("logout_zhuxiao","start");
		
		EvvoNor.getInstance().logout(_context.getActivity(), new FLogoutListener() {
			
			@Override
			public void onSuccess() {
				
				SDK360Extension.log("sdk_loginout","success");
				
				
			}
			
			@Override
			public void onFail() {
				SDK360Extension.log("sdk_loginout","onFail");
				
			}
		});
		return null;
	}}
