/*
 * Tests the two jobs PluginActivity does, depending on its intent extras. In one it asks for
 * permissions and then runs the static afterPermissionTask or afterDialogTask; in the other it
 * shows a loading view until PluginLoader reports the plugin loaded. The tasks are set as static
 * fields before each launch and write into the per-test ran list, so the list shows which task ran
 * and how often.
 */
package com.veltevio.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevio.sdkf.core.PluginLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class PluginActivityTest {
	private static final String[] PERMISSIONS = { Manifest.permission.READ_PHONE_STATE };
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * JUnit creates a new test instance for each test, so ran starts empty every time.
	 */
	private final List<String> ran = new ArrayList<String>();

	/**
	 * Sets both static tasks, then runs a full launch with the permission request flag, the
	 * permission list and the denial message as extras.
	 */
	private PluginActivity askForPermissions() {
		PluginActivity.afterPermissionTask = new Runnable() {
			@Override
			public void run() {
				ran.add("permission");
			}
		};
		PluginActivity.afterDialogTask = new Runnable() {
			@Override
			public void run() {
				ran.add("dialog");
			}
		};
		Intent intent = new Intent(app, PluginActivity.class).putExtra("GP_SDK_REQUEST_PERMISSION", true)
				.putExtra("GP_SDK_REQUEST_PERMISSION_LIST", PERMISSIONS).putExtra("GP_SDK_REQUEST_PERMISSION_MESSAGE", "权限被拒绝");
		return Robolectric.buildActivity(PluginActivity.class, intent).setup().get();
	}

	@Test
	public void grantedPermissionsHandTheApiOver() {
		PluginActivity asked = askForPermissions();
		// The activity requests the permission itself and stays open until the result arrives.
		assertEquals(PERMISSIONS[0], shadowOf(asked).getLastRequestedPermission().requestedPermissions[0]);
		assertFalse(asked.isFinishing());
		// A granted result runs the permission task and finishes the activity.
		asked.onRequestPermissionsResult(100, PERMISSIONS, new int[] { PackageManager.PERMISSION_GRANTED });
		assertTrue(asked.isFinishing());

		// When the permission is already granted, the activity runs the task and finishes during
		// setup without asking.
		shadowOf(app).grantPermissions(PERMISSIONS);
		assertTrue(askForPermissions().isFinishing());
		// One entry per launch; the dialog task never ran.
		assertEquals("[permission, permission]", ran.toString());
	}

	@Test
	public void deniedPermissionsShowTheMessageThenRunTheDialogTask() {
		PluginActivity asked = askForPermissions();
		// A denial shows the message extra in a dialog and runs neither task yet.
		asked.onRequestPermissionsResult(100, PERMISSIONS, new int[] { PackageManager.PERMISSION_DENIED });
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("权限被拒绝", shadowOf(dialog).getMessage());
		assertTrue(ran.isEmpty());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog task runs only after the main looper has processed the click.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[dialog]", ran.toString());
		assertTrue(asked.isFinishing());
	}

	@Test
	public void loadingScreenShowsUntilThePluginIsLoaded() {
		PluginLoader.getInstance().setLoaded(false);
		Intent loading = new Intent(app, PluginActivity.class).putExtra("GP_SDK_LOADINGACTIVITY", true);
		PluginActivity activity = Robolectric.buildActivity(PluginActivity.class, loading).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		LinearLayout view = null;
		// Keeps the last LinearLayout among the views added to the window manager, which is
		// expected to be the loading view.
		for (View shown : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
			view = shown instanceof LinearLayout ? (LinearLayout) shown : view;
		}
		// Child 1 holds the loading text, and child 0 carries an animation.
		assertEquals("加载中…", ((TextView) view.getChildAt(1)).getText().toString());
		assertTrue(view.getChildAt(0).getAnimation() != null);

		PluginLoader.getInstance().setLoaded(true);
		// Once the plugin is loaded, a loading launch finishes at once, and so does a launch with
		// no extras.
		assertTrue(Robolectric.buildActivity(PluginActivity.class, loading).setup().get().isFinishing());
		assertTrue(Robolectric.buildActivity(PluginActivity.class).setup().get().isFinishing());
	}
}
