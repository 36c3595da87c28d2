/* Stand-in for the channel SDK core (not in this project): the screen's density. */
package com.veltevio.sdkf.utils;

public class DisplayUtils {
	public static float getDensity() {
		return ContextHolder.getContext().getResources().getDisplayMetrics().density;
	}
}
