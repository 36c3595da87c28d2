/*
 * Stand-in for Wandoujia's game SDK (not in this project): init has nothing to fetch here, so it
 * answers at once with the GP_SDK_INIT_ACTION broadcast, result 0 (ready).
 */
package com.wandoujia.mariosdk.plugin.api.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class WandouGamesApi {
	public static boolean isReady = false;
	private boolean logEnabled = true;

	public void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	public void init(Activity activity) {
		if (logEnabled) {
			Log.i("WandouGamesApi", "init " + activity);
		}
		Intent intent = new Intent("GP_SDK_INIT_ACTION");
		intent.setPackage(activity.getPackageName());
		intent.putExtra("GP_SDK_INIT_RESULT", 0);
		activity.sendBroadcast(intent);
	}
}
