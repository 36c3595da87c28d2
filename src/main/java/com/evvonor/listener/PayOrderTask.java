/*
 * Handles the server reply to the order request that requestPay sends. An empty reply, or a code
 * other than "0", shows a toast and logs the pay as failed. A "0" reply copies every field of
 * "data" as a string into a map, stores its order_id on SDKInterface and passes the map to
 * payResult. A reply that cannot be parsed goes to payFailed. The message is the reply's msg field
 * when the reply was valid JSON, and "fail" otherwise.
 */
package com.evvonor.listener;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evvonor.utils.MyLog;
import com.evvonor.utils.TaskUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

class PayOrderTask extends TaskUtils {
	
	final SDKInterface sdkInterface;
	
	PayOrderTask(SDKInterface sdkInterface,Context context, String url, List<NameValuePair> params, boolean isPost, String msg) {
		super(context, url, params, isPost, msg);
		this.sdkInterface = sdkInterface;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		if(TextUtils.isEmpty(result)){
			Toast.makeText(sdkInterface.juPayActivity, "订单验证参数为空！", Toast.LENGTH_SHORT).show();
			sdkInterface.payLogPort("failed");
		}else{
			MyLog.d(SDKInterface.TAG, "获取订单返回信息 ["+result, MyLog.getLine());
			JSONObject json = null;
			try {
				
				json = new JSONObject(result);
				// getString throws when "code" is missing, which sends the reply to the catch
				// block and on to payFailed.
				String code = json.getString("code");
				
					if ("0".equals(code)) {
						Map<String, String> map = new HashMap<String, String>();
						JSONObject jsonData = json.getJSONObject("data");
						Iterator<String> iterator = jsonData.keys();
						while (iterator.hasNext()) {
							String key = iterator.next();
							// optString turns numbers and nested objects into text, so the map
							// holds strings only.
							map.put(key, jsonData.optString(key));
						}
						
						sdkInterface.orderId = map.get("order_id");
						sdkInterface.payResult(map);
						
					} else {
						Toast.makeText(sdkInterface.juPayActivity, "订单验证参数有误！", Toast.LENGTH_SHORT).show();
						sdkInterface.payLogPort("failed");
					}

			} catch (Exception e) {
				e.printStackTrace();
				String failMsg = "fail";
				// json is still null when the reply itself was not valid JSON, so the default
				// "fail" is kept.
				if(json!=null){
					failMsg = json.optString("msg");
				}
				sdkInterface.payFailed(failMsg);
			}
		}
	}
}
