/*
 * Stand-in for the channel SDK core (not in this project): the plugin services that ProxyService
 * hosts are not here, so each call is only logged and nothing binds.
 */
package com.veltevio.sdkf.service;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.veltevio.sdkf.utils.LogUtils;

public class ServiceDispatcher {
	private static final ServiceDispatcher instance = new ServiceDispatcher();

	public static ServiceDispatcher getInstance() {
		return instance;
	}

	public void onStart(Intent intent, int startId) {
		LogUtils.log("ServiceDispatcher", "onStart " + intent + " " + startId);
	}

	public void onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.log("ServiceDispatcher", "onStartCommand " + intent + " " + flags + " " + startId);
	}

	public IBinder onBind(Intent intent) {
		LogUtils.log("ServiceDispatcher", "onBind " + intent);
		return null;
	}

	public void onConfigurationChanged(Configuration newConfig) {
		LogUtils.log("ServiceDispatcher", "onConfigurationChanged " + newConfig.orientation);
	}
}
