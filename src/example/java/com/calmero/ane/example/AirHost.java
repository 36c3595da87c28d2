package com.calmero.ane.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.calmero.ane.extend.SDK360Extension;
import com.evvonor.backend.SdkBackend;
import com.evvonor.utils.Utils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The AIR host's part, under Robolectric: starts the launcher and follows it into the AIR activity,
 * starts the backend stand-in, loads the extension and calls the functions of the calls file
 * (-Dcalls=FILE; one call a line: the name, then its argument), acting for the system where a screen
 * asks. Prints each status event ("event ..."), toast, dialog and backend request.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHost {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Count of toasts already printed; settle prints only those past this index, because the
	 * shadow's list of shown toasts keeps growing for the whole run.
	 */
	private int toastsShown;

	@Test
	public void run() throws Exception {
		// The launch intent comes from the manifest's launcher entry, so the launcher activity is
		// opened first, as the platform would open it.
		ActivityController<?> splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		Intent main = null;
		// Polls for up to 10 seconds, idling the main looper and sleeping 50 ms each round, until
		// the launcher starts another activity; if none starts in time, main is still null when it
		// is passed to open.
		for (long end = System.currentTimeMillis() + 10000; main == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			main = shadowOf(app).getNextStartedActivity();
		}
		ActivityController<?> air = open(main);
		// The launcher is destroyed only after the next activity is set up, so the AIR activity is
		// left as the running one.
		splash.destroy();
		SdkBackend backend = new SdkBackend(Utils.getStrMetaData(app, "F_SERVER"), Utils.getStrMetaData(app, "F_GAMEKEY"));
		backend.start();
		try {
			SDK360Extension extension = new SDK360Extension();
			extension.initialize();
			FREContext context = extension.createContext("");
			Map<String, FREFunction> functions = context.getFunctions();
			// Each line is trimmed, and blank lines and lines starting with # are skipped. The
			// first run of whitespace splits the name from the argument, so the argument may
			// contain spaces: "f a b" calls f with the one string "a b", and "f" alone calls it
			// with no arguments.
			for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				System.out.println("> " + line);
				String[] call = line.split("\\s+", 2);
				FREFunction function = functions.get(call[0]);
				if (function == null) {
					System.out.println("no function " + call[0]);
					continue;
				}
				// A RuntimeException from a function is printed and the run goes on with the next
				// line; settle still runs afterwards, so any work the call started is drained
				// first.
				try {
					function.call(context, call.length > 1 ? new FREObject[] { FREObject.newObject(call[1]) } : new FREObject[0]);
				} catch (RuntimeException e) {
					System.out.println("threw " + e);
				}
				settle();
			}
			System.out.println("> the AIR activity: pause, resume, stop, destroy");
			// One pause-resume round, then the full shutdown; settle drains what these callbacks
			// start before the context is disposed.
			air.pause().resume().pause().stop().destroy();
			settle();
			context.dispose();
		} finally {
			backend.stop();
		}
	}

	/**
	 * Resolves the intent through the package manager, loads the named class and takes it through
	 * create, start and resume with setup; the intent must resolve to an activity class on the
	 * test classpath.
	 */
	private ActivityController<?> open(Intent intent) throws ClassNotFoundException {
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		System.out.println("open " + info.activityInfo.name);
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Runs the main looper until the requests are answered and no screen asks anything. */
	private void settle() throws Exception {
		// Loops until one pass finds nothing to do: no TaskUtils thread before or after idling, no
		// newly started activity and no dialog to answer. requesting is checked on both sides of
		// idle because idling can both deliver a request's result and start a new request.
		for (boolean busy = true; busy;) {
			busy = requesting();
			shadowOf(Looper.getMainLooper()).idle();
			busy |= requesting();
			for (; toastsShown < shadowOf(app).getShownToasts().size(); toastsShown++) {
				Toast toast = shadowOf(app).getShownToasts().get(toastsShown);
				System.out.println("toast " + ReflectionHelpers.getField(shadowOf(toast), "text"));
			}
			// An activity start counts as work. The system permission request is consumed without
			// action, since grantAsked answers it through the activity that asked; in-package
			// activities are opened and their pending permission request granted; any other start
			// is only printed.
			Intent started = shadowOf(app).getNextStartedActivity();
			if (started != null) {
				busy = true;
				ResolveInfo info = app.getPackageManager().resolveActivity(started, 0);
				if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
					continue;
				} else if (info != null && info.activityInfo.packageName.equals(app.getPackageName())) {
					grantAsked(open(started).get());
				} else {
					System.out.println("start " + started);
				}
			}
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Progress dialogs are left alone because TaskUtils dismisses them when the answer
			// arrives. The click counts as work, so the next pass checks what it led to.
			if (dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog)) {
				busy = true;
				System.out.println("dialog " + shadowOf(dialog).getMessage() + " -> " + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			}
			// Sleeps only while busy, giving background threads time; a quiet pass ends the loop
			// at once.
			if (busy) {
				Thread.sleep(20);
			}
		}
	}

	/**
	 * Plays the user accepting the prompt: grants every permission in the activity's last request
	 * to the app and reports all of them as granted to onRequestPermissionsResult with the same
	 * request code. Does nothing if the activity asked for none.
	 */
	private void grantAsked(Activity activity) {
		ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
		if (asked != null) {
			System.out.println("permission prompt " + Arrays.toString(asked.requestedPermissions) + " -> granted");
			shadowOf(app).grantPermissions(asked.requestedPermissions);
			int[] granted = new int[asked.requestedPermissions.length];
			Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
			activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
		}
	}

	/** Whether a TaskUtils request is still waiting for its answer. */
	private static boolean requesting() {
		// Matches the name TaskUtils.run gives its worker thread, so a request counts as pending
		// until that thread ends, which is after it has posted its result to the main looper.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if ("TaskUtils".equals(thread.getName())) {
				return true;
			}
		}
		return false;
	}
}
