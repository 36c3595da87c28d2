/*
 * Callback for a token request: it receives either the parsed JSON reply or a failure message.
 */
package com.evvonor.listener;

import org.json.JSONObject;

public interface ResponseTokenListener {
	
	public void onSuccess(JSONObject json);
	
	public void onFailed(String failMsg);

}
