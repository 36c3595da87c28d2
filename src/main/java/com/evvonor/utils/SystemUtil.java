/*
 * Reads the app's own version name and package name from the package manager, giving an empty
 * version if the package cannot be found.
 */
package com.evvonor.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtil {
	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getAppPackageName(Context context) {
		return context.getPackageName();
	}
}
