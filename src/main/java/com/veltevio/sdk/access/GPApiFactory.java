/*
 * Hands out API instances; on Android 6.0 and later it first runs a permission screen. getGPApi
 * builds the instance. The Marshmallow path stores the application context and sets two static
 * Runnables on PluginActivity. It then starts that activity with a permission list and a denial
 * message as extras. Below Android 6.0 the callback gets an instance straight away.
 */
package com.veltevio.sdk.access;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.veltevio.sdk.view.PluginActivity;
import com.veltevio.sdkf.impl.GPApiImpl;
import com.veltevio.sdkf.utils.ContextHolder;

import java.util.ArrayList;
import java.util.List;

public class GPApiFactory {
	/**
	 * Builds a new GPApiImpl on each call, with no caching.
	 */
	public static IGPApi getGPApi() {
		return new GPApiImpl();
	}

	public static void getGPApiForMarshmellow(Context application, final Callback callback) {
		if (ContextHolder.getSdkVersion() >= Build.VERSION_CODES.M) {
			// The cast assumes getApplicationContext returns an Application, otherwise a
			// ClassCastException is thrown.
			ContextHolder.setApplication((Application) application.getApplicationContext());
			// These are static fields, so a second call overwrites the earlier callback before it
			// has run.
			PluginActivity.afterPermissionTask=new Runnable() {
				
				@Override
				public void run() {
					callback.onCallBack(getGPApi());
					
				}
			};
			
			// Runs when required permissions were denied: go to the home screen and end the process
			PluginActivity.afterDialogTask=new Runnable() {
				@Override
				public void run() {
					Intent home = new Intent(Intent.ACTION_MAIN);
					home.addCategory(Intent.CATEGORY_HOME);
					home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ContextHolder.getContext().startActivity(home);
					// System.exit below is reached only if killProcess has not already ended the
					// process.
					Process.killProcess(Process.myPid());
					System.exit(0);
				}
			};
			
			Intent intent = new Intent(ContextHolder.getContext(), PluginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("GP_SDK_REQUEST_PERMISSION", true);
			List<String> strings=new ArrayList<String>();
			strings.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			strings.add(Manifest.permission.ACCESS_COARSE_LOCATION);
			strings.add(Manifest.permission.ACCESS_FINE_LOCATION);
			strings.add(Manifest.permission.READ_PHONE_STATE);
			// The list is turned into a String[] sized to its four entries so it travels as a
			// string-array extra.
			intent.putExtra("GP_SDK_REQUEST_PERMISSION_LIST", strings.toArray(new String[strings.size()]));
			intent.putExtra("GP_SDK_REQUEST_PERMISSION_MESSAGE", "您禁止了部分必要权限，程序无法继续运行");
			ContextHolder.getContext().startActivity(intent);
		} else {
			// Below API 23 there are no runtime permissions, so the callback runs at once on the
			// calling thread.
			callback.onCallBack(getGPApi());
		}
	}
}
