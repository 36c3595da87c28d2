package com.calmero.an.fun;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.calmero.ane.extend.SDK360Extension;

/**
 * 类名称：SDK360OnKeyDown
 * 填充内容：360sdk 按键
 */
public class SDK360OnKeyDown implements FREFunction{

	/**
	 * Only logs the key-down event; the SDK is not notified.
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		SDK360Extension.log("onkeydown", "success");
		return null;
	}}
