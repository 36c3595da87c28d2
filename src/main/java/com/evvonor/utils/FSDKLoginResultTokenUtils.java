/*
 * Trades a channel login result for the backend's session: the channel's data is merged with game
 * id, union id, SDK version and package, signed, and posted to the login URL behind a progress
 * message, and the JSON answer is turned into success or failure on the listener.
 */
package com.evvonor.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.evvonor.config.AppConfig;
import com.evvonor.listener.ResponseTokenListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 渠道登录结果换取后台 token
 */
public class FSDKLoginResultTokenUtils {
	private static final String TAG = "FSDKLoginResultTokenUtils";

	public static void LoginResultToken(Activity activity, String platId, Map<String, String> data,
			final ResponseTokenListener listener) {
		// Entries added here replace channel keys of the same name, and the TreeMap keeps the
		// posted parameters in name order, the same order signText uses.
		Map<String, String> map = new TreeMap<String, String>(data);
		map.put("game_id", AppConfig.GAMEID);
		map.put("union_id", platId);
		map.put("sdk_version", AppConfig.SDK_VERSION);
		map.put("package_id", AppConfig.PACKAGE_NAME);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		// Added after the loop, so sign is not part of the text it signs.
		params.add(new BasicNameValuePair("sign", MD5Utils.MD5(FSDKGetPaySignUtils.signText(map, AppConfig.GAMEKEY))));
		new TaskUtils(activity, AppConfig.LoginUrl, params, true, "登录验证中...") {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				MyLog.d(TAG, "登录返回 [" + result, MyLog.getLine());
				// TaskUtils gives null on a non-200 status or an I/O error, and both are reported
				// as a network error.
				if (TextUtils.isEmpty(result)) {
					listener.onFailed("网络错误");
					return;
				}
				try {
					JSONObject json = new JSONObject(result);
					// A missing code counts as -1, so only an explicit 0 succeeds; a success
					// without a data object throws and ends in the catch below.
					if (json.optInt("code", -1) == 0) {
						listener.onSuccess(json.getJSONObject("data"));
					} else {
						listener.onFailed(json.optString("msg"));
					}
				} catch (Exception e) {
					listener.onFailed("登录返回有误");
				}
			}
		}.run();
	}
}
