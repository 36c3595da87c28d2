/* Stand-in for the channel SDK core (not in this project): a text size drawn for a 720 px wide screen, in sp for this one. */
package com.veltevio.sdkf.utils;

import android.util.DisplayMetrics;

public class TextSizeUtils {
	public static float getTextSize(int designPx) {
		DisplayMetrics dm = ContextHolder.getContext().getResources().getDisplayMetrics();
		return designPx * Math.min(dm.widthPixels, dm.heightPixels) / 720f / dm.scaledDensity;
	}
}
