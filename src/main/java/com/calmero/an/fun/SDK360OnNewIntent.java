/*
 * Implements a native function whose call does nothing, logs nothing and always returns null.
 */
package com.calmero.an.fun;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * 类名称：SDK360OnNewIntent
 * 填充内容：360sdk 新页面被调用
 */
public class SDK360OnNewIntent implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		return null;
	}}
