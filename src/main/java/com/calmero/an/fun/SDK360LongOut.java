/*
 * Implements a native function that logs the start of exit, then asks the EvvoNor manager to run
 * its exit flow on the context's activity.
 */
package com.calmero.an.fun;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.evvonor.listener.FExitListener;
import com.evvonor.manager.EvvoNor;
import com.calmero.ane.extend.SDK360Extension;

/**
 * 类名称：SDK360LongOut
 * 填充内容：360sdk 退出SDK
 */
public class SDK360LongOut implements FREFunction{
	
	private FREContext _context;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.i("gamesdk","longout");
		_context=context;
		SDK360Extension.log("logout", "start");
		EvvoNor.getInstance().exit(_context.getActivity(), new FExitListener() {

					@Override
					public void onExit() {
						SDK360Extension.log("finish", "success");
						// Ending the process here is why the log call above must come first; once
						// onExit fires, nothing in the app runs after this line.
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
		
		return null;
	}}
