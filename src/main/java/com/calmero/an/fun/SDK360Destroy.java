/*
 * Implements a native function that only logs a "destroy"/"destroyover" pair through
 * SDK360Extension and returns null, releasing nothing itself.
 */
package com.calmero.an.fun;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.calmero.ane.extend.SDK360Extension;

/**
 * 类名称：SDK360Destroy
 * 填充内容：360sdk 游戏退出时会被调用，可以在这里进行释放资源、清理数据、关闭线程等操作。
 */
public class SDK360Destroy  implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		SDK360Extension.log("destroy", "destroyover");
		
		return null;
	}}
