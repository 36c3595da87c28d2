/* Stand-in for the channel SDK core (not in this project): the SDK's log line. */
package com.veltevio.sdkf.utils;

import android.util.Log;

public class LogUtils {
	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}
}
