/*
 * Stand-in for the AIR runtime (a host program, not rebuilt here): the context an extension hands
 * to ActionScript. Status events are printed, one line each, as "event <code> <level>".
 */
package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.Map;

public abstract class FREContext {
	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
	}

	public void dispatchStatusEventAsync(String code, String level) {
		System.out.println("event " + code + " " + level);
	}

	/** name is "type.entry", as in "drawable.icon"; 0 when there is no such resource. */
	public int getResourceId(String name) {
		Activity activity = getActivity();
		int dot = name.indexOf('.');
		if (activity == null || dot < 0) {
			return 0;
		}
		return activity.getResources().getIdentifier(name.substring(dot + 1), name.substring(0, dot),
				activity.getPackageName());
	}
}
