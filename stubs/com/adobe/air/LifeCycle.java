/* Stand-in for the AIR runtime (a host program, not rebuilt here): what an extension hears of the AIR activity. */
package com.adobe.air;

import android.content.Intent;
import android.content.res.Configuration;

public interface LifeCycle {
	void onActivityResult(int requestCode, int resultCode, Intent intent);

	void onActivityStateChanged(AndroidActivityWrapper.ActivityState state);

	void onConfigurationChanged(Configuration newConfig);
}
