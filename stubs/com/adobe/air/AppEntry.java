/*
 * Stand-in for the AIR runtime (a host program, not rebuilt here): the AIR activity that the
 * com.veltevio.sdk.MAIN intent opens. It only tells AndroidActivityWrapper of its lifecycle and
 * results; no ActionScript runs here.
 */
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AppEntry extends Activity {
	private final AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wrapper.setActivity(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		wrapper.onStateChanged(AndroidActivityWrapper.ActivityState.STARTED);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		wrapper.onStateChanged(AndroidActivityWrapper.ActivityState.RESTARTED);
	}

	@Override
	protected void onResume() {
		super.onResume();
		wrapper.onStateChanged(AndroidActivityWrapper.ActivityState.RESUMED);
	}

	@Override
	protected void onPause() {
		super.onPause();
		wrapper.onStateChanged(AndroidActivityWrapper.ActivityState.PAUSED);
	}

	@Override
	protected void onStop() {
		super.onStop();
		wrapper.onStateChanged(AndroidActivityWrapper.ActivityState.STOPPED);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		wrapper.onStateChanged(AndroidActivityWrapper.ActivityState.DESTROYED);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		wrapper.onActivityResult(requestCode, resultCode, data);
	}
}
