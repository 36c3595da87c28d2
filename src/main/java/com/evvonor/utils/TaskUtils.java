/*
 * Runs one HTTP request per instance off the main thread: run shows an optional progress dialog,
 * starts a worker thread that performs the request, and posts the text result to the main looper.
 * Subclasses override onPostExecute and call super first so the dialog is dismissed before their
 * own handling.
 */
package com.evvonor.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.veltevio.sdkf.utils.StreamUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 后台网络请求：run() 在子线程请求，结果在主线程交给 onPostExecute，失败时结果为 null。
 * msg 不为空时请求期间显示进度框。
 */
public class TaskUtils {
	private static final String TAG = "TaskUtils";
	private final Context context;
	private final String url;
	private final List<NameValuePair> params;
	private final boolean isPost;
	private final String msg;
	private ProgressDialog dialog;

	public TaskUtils(Context context, String url, List<NameValuePair> params, boolean isPost, String msg) {
		this.context = context;
		this.url = url;
		this.params = params;
		this.isPost = isPost;
		this.msg = msg;
	}

	public void run() {
		// The dialog needs an Activity; with any other Context or an empty message the request
		// runs without one. It is indeterminate and cannot be cancelled.
		if (!TextUtils.isEmpty(msg) && context instanceof Activity) {
			dialog = ProgressDialog.show(context, null, msg, true, false);
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		// The thread name is what the test hosts look for to know a request is still pending.
		new Thread(TAG) {
			@Override
			public void run() {
				final String result = request();
				// The handler belongs to the main looper, so onPostExecute runs on the main
				// thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						onPostExecute(result);
					}
				});
			}
		}.start();
	}

	protected void onPostExecute(String result) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private String request() {
		HttpURLConnection conn = null;
		try {
			String query = encode();
			// For POST the form goes in the body; for GET it is appended as a query, and an empty
			// query leaves the URL unchanged.
			conn = (HttpURLConnection) new URL(isPost || query.isEmpty() ? url : url + "?" + query).openConnection();
			// Connecting and reading each time out after 10 seconds and then give null through the
			// IOException path.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (isPost) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
				OutputStream out = conn.getOutputStream();
				out.write(query.getBytes("utf-8"));
				out.close();
			}
			// Any status other than 200 is logged and gives null, the same result as an I/O
			// failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				MyLog.d(TAG, url + " -> " + conn.getResponseCode(), MyLog.getLine());
				return null;
			}
			return StreamUtils.readString(conn.getInputStream(), "utf-8");
		} catch (IOException e) {
			MyLog.d(TAG, url + " -> " + e, MyLog.getLine());
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private String encode() throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (NameValuePair pair : params) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Names and values are URL-encoded as UTF-8 and a null value is sent as empty:
				// name "a b" with value null gives a+b=.
				sb.append(URLEncoder.encode(pair.getName(), "utf-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "utf-8"));
			}
		}
		return sb.toString();
	}
}
