/*
 * Application subclass whose onCreate(Bundle) only sends two status events through
 * SDK360Extension.log; they are dropped while no extension context exists.
 */
package com.calmero.ane.activity;

import android.content.Context;
import android.os.Bundle;

import com.evvonor.app.FSdkApplication;
import com.calmero.ane.extend.SDK360Extension;

public class initActivity extends FSdkApplication{
	private Context context;

	public void onCreate(Bundle savedInstanceState) {
		SDK360Extension.log("init", "intistar2");
		SDK360Extension.log("init", "success");
	}

}
