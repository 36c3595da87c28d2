/*
 * Posts a log record to the backend's log URL: the caller's entries, then game, user, version and
 * package fields and the role as JSON; the answer is only logged.
 */
package com.evvonor.utils;

import android.content.Context;

import com.evvonor.bean.FRolerInfo;
import com.evvonor.config.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 日志上报到后台，不显示进度框
 */
public class NetworkLogUtils {
	private static final String TAG = "NetworkLogUtils";

	public static void logUtils(Context context, Map<String, String> map, FRolerInfo rolerInfo) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The caller's entries come first and the fixed fields are appended after, so a duplicate
		// name is sent twice rather than replaced.
		for (Map.Entry<String, String> entry : map.entrySet()) {
			params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		params.add(new BasicNameValuePair("game_id", AppConfig.GAMEID));
		params.add(new BasicNameValuePair("user_id", AppConfig.guid));
		params.add(new BasicNameValuePair("sdk_version", AppConfig.SDK_VERSION));
		params.add(new BasicNameValuePair("game_version", AppConfig.GAME_VERSION));
		params.add(new BasicNameValuePair("package_id", AppConfig.PACKAGE_NAME));
		params.add(new BasicNameValuePair("role_info", Utils.getRoleInfo(rolerInfo)));
		// The null message means no progress dialog, so this works with any Context, not only an
		// Activity.
		new TaskUtils(context, AppConfig.LogUrl, params, true, null) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				MyLog.d(TAG, "日志上报 " + params + " [" + result, MyLog.getLine());
			}
		}.run();
	}
}
