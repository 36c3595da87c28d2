package com.evvonor.listener;

/**
 * 退出监听
 */
public interface FExitListener {

	/** 退出*/
	public abstract void onExit();

}
