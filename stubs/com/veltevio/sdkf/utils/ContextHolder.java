/* Stand-in for the channel SDK core (not in this project): keeps the application for the SDK's screens. */
package com.veltevio.sdkf.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class ContextHolder {
	private static Application application;

	public static void setApplication(Application app) {
		application = app;
	}

	public static Context getContext() {
		return application;
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}
