/*
 * Implements a native function that only logs "start"/"startover" through SDK360Extension and
 * returns null; it does not touch the EvvoNor manager.
 */
package com.calmero.an.fun;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.calmero.ane.extend.SDK360Extension;

/**
 * 类名称：SDK360OnStart
 * 填充内容：360sdk 游戏启动
 */
public class SDK360OnStart implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		SDK360Extension.log("start", "startover");
		
		return null;
	}}
