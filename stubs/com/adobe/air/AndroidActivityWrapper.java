/*
 * Stand-in for the AIR runtime (a host program, not rebuilt here): holds the AIR activity and
 * tells the registered extensions of its lifecycle and results.
 */
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class AndroidActivityWrapper {
	public enum ActivityState {
		STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED
	}

	private static final AndroidActivityWrapper instance = new AndroidActivityWrapper();
	private final List<LifeCycle> resultListeners = new ArrayList<LifeCycle>();
	private final List<LifeCycle> stateListeners = new ArrayList<LifeCycle>();
	private Activity activity;

	public static AndroidActivityWrapper GetAndroidActivityWrapper() {
		return instance;
	}

	public Activity getActivity() {
		return activity;
	}

	void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void addActivityResultListener(LifeCycle listener) {
		resultListeners.add(listener);
	}

	public void removeActivityResultListener(LifeCycle listener) {
		resultListeners.remove(listener);
	}

	public void addActivityStateChangeListner(LifeCycle listener) {
		stateListeners.add(listener);
	}

	public void removeActivityStateChangeListner(LifeCycle listener) {
		stateListeners.remove(listener);
	}

	void onActivityResult(int requestCode, int resultCode, Intent intent) {
		for (LifeCycle listener : new ArrayList<LifeCycle>(resultListeners)) {
			listener.onActivityResult(requestCode, resultCode, intent);
		}
	}

	void onStateChanged(ActivityState state) {
		for (LifeCycle listener : new ArrayList<LifeCycle>(stateListeners)) {
			listener.onActivityStateChanged(state);
		}
	}
}
