/*
 * Hands the application object to the channel SDK's ContextHolder as soon as the Application is
 * created.
 */
package com.evvonor.app;

import android.app.Application;

import com.veltevio.sdkf.utils.ContextHolder;

/**
 * 游戏的 Application 需继承此类：启动时把应用交给渠道 SDK
 */
public class FSdkApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ContextHolder.setApplication(this);
	}
}
