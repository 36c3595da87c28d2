package com.calmero.ane;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.adobe.air.AppEntry;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.calmero.ane.extend.SDK360Extension;
import com.evvonor.backend.SdkBackend;
import com.evvonor.manager.EvvoNor;
import com.evvonor.utils.Utils;
import com.veltevio.sdk.access.GPExitResult;
import com.veltevio.sdk.access.GPPayResult;
import com.veltevio.sdk.view.PluginActivity;
import com.veltevio.sdkf.impl.GPApiImpl;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The AIR host's part for tests: the AIR activity, the backend stand-in and an extension context. */
@RunWith(RobolectricTestRunner.class)
public abstract class AirTestBase {
	protected final Application app = RuntimeEnvironment.getApplication();
	protected ActivityController<AppEntry> air;
	protected FREContext context;
	protected SdkBackend backend;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;

	@Before
	public void startHost() throws Exception {
		// The singleton would otherwise keep api and login state from the previous test.
		ReflectionHelpers.setStaticField(EvvoNor.class, "instance", null);
		stdout = System.out;
		// Output is captured before the backend starts so its request lines are captured too;
		// autoflush keeps the buffer current.
		System.setOut(new PrintStream(out, true, "utf-8"));
		// The game key is a parameter so a test can start a backend with a different key through
		// startBackend.
		backend = startBackend(Utils.getStrMetaData(app, "F_GAMEKEY"));
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
		air = Robolectric.buildActivity(AppEntry.class).setup();
		context = new SDK360Extension().createContext("");
	}

	@After
	public void stopHost() {
		context.dispose();
		backend.stop();
		// GPApiImpl's results are static, so they are set to PayForbidden and Error after each
		// test and one test's choice does not carry into the next.
		GPApiImpl.setPayResult(GPPayResult.GPSDKPayResultCodePayForbidden);
		GPApiImpl.setExitResult(GPExitResult.GPSDKExitResultCodeError);
		System.setOut(stdout);
	}

	protected SdkBackend startBackend(String gameKey) throws Exception {
		SdkBackend server = new SdkBackend(Utils.getStrMetaData(app, "F_SERVER"), gameKey);
		server.start();
		return server;
	}

	/** Calls an extension function as ActionScript does, then lets its work finish. */
	protected void call(String name, String arg) {
		// A null argument calls with no arguments; the function must exist, or get returns null
		// and the call throws NullPointerException.
		context.getFunctions().get(name).call(context, arg == null ? new FREObject[0] : new FREObject[] { FREObject.newObject(arg) });
		settle();
	}

	protected void login() {
		// sdk_init is called and settled before sdk_login starts.
		call("sdk_init", null);
		call("sdk_login", null);
	}

	/** Runs the main looper until the HTTP requests are answered; opens the permission screen. */
	protected void settle() {
		for (boolean busy = true; busy;) {
			busy = requesting();
			shadowOf(Looper.getMainLooper()).idle();
			busy |= requesting();
			// Peeks rather than takes, so only a PluginActivity start is consumed; any other
			// started activity stays queued for the test to inspect.
			Intent started = shadowOf(app).peekNextStartedActivity();
			if (started != null && started.getComponent() != null
					&& PluginActivity.class.getName().equals(started.getComponent().getClassName())) {
				// The screen is built through resume and counted as work, so the next pass sees
				// what it started.
				Robolectric.buildActivity(PluginActivity.class, shadowOf(app).getNextStartedActivity()).setup();
				busy = true;
			}
			if (busy) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					// An interrupt during the wait fails the test rather than being swallowed.
					throw new AssertionError(e);
				}
			}
		}
	}

	/** What was printed: status events as "event code level", backend requests as "backend ...". */
	protected String output() {
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	protected void clearOutput() {
		out.reset();
	}

	/** Whether a TaskUtils request is still waiting for its answer. */
	private static boolean requesting() {
		// A live thread named TaskUtils means a request is still waiting for its answer to be
		// posted.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if ("TaskUtils".equals(thread.getName())) {
				return true;
			}
		}
		return false;
	}
}
