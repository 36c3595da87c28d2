/*
 * Reads the SDK version as the first line of a text asset, trimmed.
 */
package com.evvonor.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReadAssetsUtils {
	/** SDK 版本，读自 assets/fsdk_version.txt；读不到为空 */
	public static String getVersion(Context context) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("fsdk_version.txt"), "utf-8"));
			try {
				String line = reader.readLine();
				// An empty asset gives an empty string, as does a missing one through the
				// IOException path.
				return line == null ? "" : line.trim();
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
