package com.evvonor.listener;

/**
 * 初始化监听
 */
public interface FInitListener {
	
	/** 初始化成功接口*/
	public abstract void onSuccess();
	
	/** 初始化失败接口*/
	public abstract void onFail();

}
