package com.evvonor.listener;

import com.evvonor.bean.FUserInfo;

/**
 * 登录后的操作监听
 * 
 */
public interface FLoginListener {
	
	/** 登录成功*/
	public abstract void onSuccess(FUserInfo info);
	
	/** 登录失败*/
	public abstract void onLoginFailed(String failMsg);
	
	/** 登录取消*/
	public abstract void onLoginCancel();
	
	/** 注销成功*/
	public abstract void onLogoutSuccess();
}
