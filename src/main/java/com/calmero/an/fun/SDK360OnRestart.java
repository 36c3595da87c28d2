/*
 * Implements a native function whose call is empty: it logs nothing, calls nothing and returns
 * null.
 */
package com.calmero.an.fun;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * 类名称：SDK360OnRestart
 * 填充内容：360sdk 重启
 */
public class SDK360OnRestart implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		return null;
	}}
