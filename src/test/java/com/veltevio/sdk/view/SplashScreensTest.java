/*
 * Covers how the splash screens start the game. GPSplashActivity reads game_source from
 * gp_sdk_dynamic_config.json to decide how to wait before opening AppEntry, WDJSplashActivity
 * waits for the WandouGamesApi init broadcast, and SplashActivity lays out its images for each
 * orientation. These classes keep process-wide static state (an activity count, a lifecycle
 * callback and initDone2 flags), which oneProcess resets before each test and between two launches
 * in one test. useConfig swaps the ContextHolder application for one whose assets carry a given
 * config, and restoreHolder puts the real application back.
 */
package com.veltevio.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.adobe.air.AppEntry;
import com.veltevio.sdkf.utils.ContextHolder;
import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void oneProcess() {
		// The callback is registered on the shared application; unregistering it means a callback
		// left by an earlier launch no longer sees later activities.
		Application.ActivityLifecycleCallbacks counter = ReflectionHelpers.getStaticField(SplashActivity.class, "lifecycleCallbacks");
		if (counter != null) {
			app.unregisterActivityLifecycleCallbacks(counter);
		}
		ReflectionHelpers.setStaticField(SplashActivity.class, "activityCount", 1);
		ReflectionHelpers.setStaticField(SplashActivity.class, "lifecycleCallbacks", null);
		ReflectionHelpers.setStaticField(GPSplashActivity.class, "initDone2", false);
		ReflectionHelpers.setStaticField(WDJSplashActivity.class, "initDone2", false);
		// WandouGamesApi.isReady is a public static flag, reset so that each test can watch it
		// being set.
		WandouGamesApi.isReady = false;
	}

	@After
	public void restoreHolder() {
		ContextHolder.setApplication(app);
	}

	/** Hands the channel core an application whose assets hold this gp_sdk_dynamic_config.json. */
	private void useConfig(String json) throws Exception {
		// Writes a one-entry zip whose assets/ entry an AssetManager can serve as the asset
		// gp_sdk_dynamic_config.json; the file is deleted when the JVM exits.
		File apk = File.createTempFile("config", ".apk");
		apk.deleteOnExit();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
		zip.putNextEntry(new ZipEntry("assets/gp_sdk_dynamic_config.json"));
		zip.write(json.getBytes("utf-8"));
		zip.close();
		// addAssetPath is called by reflection on an AssetManager the test builds itself.
		final AssetManager assets = AssetManager.class.newInstance();
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
		// The replacement answers getApplicationContext with a wrapper around the real application
		// that returns these assets.
		ContextHolder.setApplication(new Application() {
			@Override
			public Context getApplicationContext() {
				return new ContextWrapper(app) {
					@Override
					public AssetManager getAssets() {
						return assets;
					}
				};
			}
		});
	}

	private void assertOpensTheAirActivity() {
		// Reads the newest start request recorded by the application shadow.
		Intent main = shadowOf(app).getNextStartedActivity();
		assertEquals("com.veltevio.sdk.MAIN", main.getAction());
		// Resolves the intent through the package manager and expects it to land on AppEntry.
		assertEquals(AppEntry.class.getName(), app.getPackageManager().resolveActivity(main, 0).activityInfo.name);
	}

	@Test
	public void normalSourceOpensTheGameAfterThreeSeconds() throws Exception {
		long start = System.currentTimeMillis();
		GPSplashActivity splash = Robolectric.buildActivity(GPSplashActivity.class).setup().get();
		// Polls every 50 ms for up to ten seconds, idling the main looper so that delayed posted
		// work can run.
		while (!splash.isFinishing() && System.currentTimeMillis() - start < 10000) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(splash.isFinishing());
		// At least 2900 ms must pass before the splash finishes.
		assertTrue(System.currentTimeMillis() - start >= 2900);
		assertOpensTheAirActivity();
	}

	@Test
	public void pptvSourceInitialisesTheChannelFirst() throws Exception {
		// With game_source 1, an empty app_key leaves the splash open and shows the init failure
		// toast.
		useConfig("{\"game_source\":1,\"app_id\":\"10086\",\"app_key\":\"\"}");
		GPSplashActivity failed = Robolectric.buildActivity(GPSplashActivity.class).setup().get();
		assertFalse(failed.isFinishing());
		assertEquals("初始化失败，请检查网络并重启游戏", ShadowToast.getTextOfLatestToast());

		oneProcess();
		// A non-empty app_key lets the splash finish during setup.
		useConfig("{\"game_source\":1,\"app_id\":\"10086\",\"app_key\":\"k1\"}");
		assertTrue(Robolectric.buildActivity(GPSplashActivity.class).setup().get().isFinishing());
		assertOpensTheAirActivity();
	}

	@Test
	public void wandoujiaSourcesWaitForItsInitBroadcast() throws Exception {
		useConfig("{\"game_source\":2,\"app_id\":\"10086\",\"app_key\":\"k1\"}");
		GPSplashActivity splash = Robolectric.buildActivity(GPSplashActivity.class).setup().get();
		// With game_source 2, the splash finishes only after the main looper delivers the
		// channel's answer, which also sets WandouGamesApi.isReady.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		assertTrue(WandouGamesApi.isReady);
		assertOpensTheAirActivity();

		oneProcess();
		// WDJSplashActivity ends the same way after the looper is idled.
		WDJSplashActivity wdj = Robolectric.buildActivity(WDJSplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(wdj.isFinishing());
		assertTrue(WandouGamesApi.isReady);
		assertOpensTheAirActivity();
	}

	@Test
	public void wandoujiaInitWithoutASuccessResultKeepsTheSplash() throws Exception {
		useConfig("{\"game_source\":2,\"app_id\":\"10086\",\"app_key\":\"k1\"}");
		assertInitFailureIsShown(GPSplashActivity.class);
		oneProcess();
		assertInitFailureIsShown(WDJSplashActivity.class);
	}

	/** Creates the splash without running the main looper, so the channel's own answer stays queued. */
	private void assertInitFailureIsShown(Class<? extends SplashActivity> type) {
		// Built without setup, so only onCreate runs and the channel's queued answer stays in the
		// looper.
		SplashActivity splash = Robolectric.buildActivity(type).get();
		ReflectionHelpers.<Instrumentation>getField(splash, "mInstrumentation").callActivityOnCreate(splash, null);
		BroadcastReceiver receiver = ReflectionHelpers.getField(splash, "initReceiver");
		// An init broadcast with no extras counts as a failed init: the splash stays open and
		// shows the failure toast.
		receiver.onReceive(splash, new Intent("GP_SDK_INIT_ACTION"));
		assertFalse(splash.isFinishing());
		assertFalse(WandouGamesApi.isReady);
		assertEquals("初始化失败，请检查网络并重启游戏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void splashLaysOutItsImagesForEachOrientation() {
		// In the default configuration, integer arithmetic gives a background 320 * 1125 / 1080 =
		// 333 high, and an icon (int) (470 * 0.268) = 125, then 125 * 326 / 515 = 79 wide.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		View bg = layout.getChildAt(0);
		View icon = layout.getChildAt(1);
		assertEquals(320 * 1125 / 1080, bg.getLayoutParams().height);
		assertEquals((int) (470 * 0.268) * 326 / 515, icon.getLayoutParams().width);
		assertNotNull(bg.getBackground());
		assertNotNull(icon.getBackground());
		assertNotNull(layout.getChildAt(2).getBackground());

		// After switching to landscape, the layout is rebuilt: the background is 470 * 720 / 1280
		// = 264 high, and the icon is (int) (320 * 0.227) = 72, then 72 * 660 / 245 = 193 wide.
		RuntimeEnvironment.setQualifiers("+land");
		splash.onConfigurationChanged(splash.getResources().getConfiguration());
		layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(470 * 720 / 1280, layout.getChildAt(0).getLayoutParams().height);
		assertEquals((int) (320 * 0.227) * 660 / 245, layout.getChildAt(1).getLayoutParams().width);
		assertNotNull(layout.getChildAt(1).getBackground());

		// Back is consumed without finishing the splash.
		assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(splash.isFinishing());
		// A second SplashActivity in the same process finishes during setup.
		assertTrue(Robolectric.buildActivity(SplashActivity.class).setup().get().isFinishing());
	}
}
