/*
 * Implements a native function that logs a start marker and keeps the context in the public static
 * mContext. It then starts EvvoNor initialisation on the context's activity, logging "Success" or
 * "Failed" under the "init" key.
 */
package com.calmero.an.fun;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.evvonor.listener.FInitListener;
import com.evvonor.manager.EvvoNor;
import com.calmero.ane.extend.SDK360Extension;

/**
 * 类名称：SDK360init
 * 填充内容：360sdk 初始化
 */
public class SDK360init implements FREFunction{
	public static FREContext  mContext;
	  
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		SDK360Extension.log("init", "intistar");
		// The static field is replaced on every call, so it holds the most recent context.
		mContext  =context;

		EvvoNor.getInstance().init(mContext.getActivity(), new FInitListener() {
			@Override
			public void onSuccess() {
				SDK360Extension.log("init", "Success");
				
			

			}

			@Override
			public void onFail() {
				SDK360Extension.log("init", "Failed");
				
			}
		});
		
		return null;
	}}
