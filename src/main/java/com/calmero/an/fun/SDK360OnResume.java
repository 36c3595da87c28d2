/*
 * Implements a native function that only logs "onresume"/"success" through SDK360Extension and
 * returns null; it does not touch the EvvoNor manager.
 */
package com.calmero.an.fun;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.calmero.ane.extend.SDK360Extension;

/**
 * 类名称：SDK360OnResume
 * 填充内容：360sdk 继续
 */
public class SDK360OnResume implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		SDK360Extension.log("onresume", "success");
		
		return null;
	}}
