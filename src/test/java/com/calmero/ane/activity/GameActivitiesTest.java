/*
 * Checks under Robolectric that the test application is a GameApplication registered with
 * ContextHolder. It also checks that SplashActivity's stop callback starts the entry package's
 * launcher activity, and does so only once the package manager can resolve one.
 */
package com.calmero.ane.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;

import com.veltevio.sdkf.utils.ContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameActivitiesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void gameApplicationHandsItselfToTheChannelCore() {
		assertEquals(GameApplication.class, app.getClass());
		assertSame(app, ContextHolder.getContext());
	}

	@Test
	public void splashStopLaunchesTheEntryPackageWhenInstalled() {
		SplashActivity splash = new SplashActivity(app);
		assertEquals(Color.WHITE, splash.getBackgroundColor());
		// Nothing in the package manager matches the entry package yet, so this stop records no
		// started activity.
		splash.onSplashStop();
		assertNull(shadowOf(app).getNextStartedActivity());

		ComponentName entry = new ComponentName("com.znsn.qlt.qk.AppEntry", "com.znsn.qlt.qk.AppEntry.Main");
		// Registering the component with a MAIN/LAUNCHER filter makes it resolvable as the
		// package's launch activity, so the second stop starts exactly this component.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(entry);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(entry, launcher);
		splash.onSplashStop();
		assertEquals(entry, shadowOf(app).getNextStartedActivity().getComponent());
	}
}
