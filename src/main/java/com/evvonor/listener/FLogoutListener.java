package com.evvonor.listener;

/**
 * 注销
 * 
 */
public interface FLogoutListener {
	
	/** 注销成功*/
	public abstract void onSuccess();
	
	/** 注销失败*/
	public abstract void onFail();

}
