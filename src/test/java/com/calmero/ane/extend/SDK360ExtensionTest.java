/*
 * Drives SDK360Extension through the base class's call helper, naming each function as a string.
 * Each test then checks three observers: the events and backend lines collected in output(), the
 * GPApiImpl log lines picked out by channelLog, and Robolectric's toast, dialog and process
 * shadows. Most tests log in first, because payment and role submission depend on the guid the
 * backend hands back. Channel answers for pay and exit are preset through GPApiImpl's static
 * setters, so each call's outcome is fixed before it runs.
 */
package com.calmero.ane.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Process;

import com.calmero.ane.AirTestBase;
import com.calmero.ane.activity.initActivity;
import com.evvonor.config.AppConfig;
import com.veltevio.sdk.access.GPExitResult;
import com.veltevio.sdk.access.GPPayResult;
import com.veltevio.sdkf.impl.GPApiImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class SDK360ExtensionTest extends AirTestBase {
	/**
	 * Comma-separated pay arguments; the first field, 6, appears as 600.0 in the backend order
	 * line and as mItemPrice=6.0 in the channel's buy call.
	 */
	static final String PAY = "6,gold60,cp-1,60 Gold,s1,r1,Lanbo,100,2,0,Server One,Dawn,1,extra";
	/**
	 * Role fields that get appended after a TYPE_ name; the leading comma separates them from that
	 * type.
	 */
	static final String ROLE = ",cp-1,100,2026-12-17 10:00:00,r1,2,2026-12-17 10:05:00,Lanbo,warrior,s1,Server One,3,Dawn,p1,1,1300,pr1,member,w1,warrior,none,extra";

	/**
	 * Returns the GPApiImpl log messages that start with the prefix, in logging order, so the last
	 * element is the most recent call.
	 */
	private List<String> channelLog(String prefix) {
		List<String> found = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GPApiImpl")) {
			if (item.msg.startsWith(prefix)) {
				found.add(item.msg);
			}
		}
		return found;
	}

	@Test
	public void initReadsTheManifestAndInitialisesTheChannel() {
		call("sdk_init", null);
		assertTrue(output(), output().contains("event init intistar\nevent init Success\n"));
		assertEquals("10086", AppConfig.GAMEID);
		assertEquals("2.3.1", AppConfig.SDK_VERSION);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, air.get().getRequestedOrientation());
	}

	@Test
	public void initFailsWithoutAGameKey() throws Exception {
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.remove("F_GAMEKEY");
		call("sdk_init", null);
		assertTrue(output(), output().contains("event init Failed"));
		call("sdk_login", null);
		assertEquals("游戏初始化启动失败，请您重启游戏！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginExchangesTheChannelTokenAtTheBackend() {
		login();
		// (?s) lets .* span newlines; the backend login line must come before the userinfo event,
		// whose token must be 32 lowercase hex characters.
		assertTrue(output(), output().matches("(?s).*backend login veltevio:\\d+ -> guid .*event userinfo [0-9a-f]{32}\n.*"));
		assertTrue(output().contains("event userinfo " + AppConfig.tokenKey + "\n"));
		assertTrue(output().contains("backend log login success"));
	}

	@Test
	public void loginIsRefusedWhenTheBackendRejectsTheSign() throws Exception {
		backend.stop();
		// A backend started with a different key rejects the login sign, so no guid is set and
		// later calls behave as if nobody logged in.
		backend = startBackend("another key");
		login();
		assertTrue(output(), output().contains("backend login refused: sign"));
		assertTrue(output().contains("event userinfo Failed"));
		assertEquals("", AppConfig.guid);
		call("sdk_pay", PAY);
		assertEquals("还未登录", ShadowToast.getTextOfLatestToast());
		assertFalse(output().contains("backend order"));
	}

	@Test
	public void loginFailsWhenTheBackendCannotBeReached() {
		backend.stop();
		login();
		assertTrue(output(), output().contains("event userinfo Failed"));
		// With the backend stopped, no backend line is written at all, not even a failed log
		// upload.
		assertFalse(output().contains("backend"));
	}

	@Test
	public void payCreatesTheOrderThenAsksTheChannel() {
		login();
		call("sdk_pay", PAY);
		assertTrue(output(), output().contains("backend order F100860001 for cp-1, 600.0"));
		assertTrue(output().contains("event pay send"));
		// Without setPayResult, the pay ends at the send event and both the pay and the role_pay
		// uploads are logged as failed.
		assertTrue(output().contains("backend log pay failed"));
		assertTrue(output().contains("backend log role_pay failed"));
		String buy = channelLog("buy").get(0);
		// The channel's buy call carries the price in the pay string's units, the backend order
		// number as serial and a rate of 200.0.
		assertTrue(buy, buy.contains("mItemPrice=6.0") && buy.contains("mSerialNumber='F100860001'") && buy.contains("mRate=200.0"));
	}

	@Test
	public void theChannelsPayAnswerDecidesTheEvent() {
		login();
		GPApiImpl.setPayResult(GPPayResult.GPSDKPayResultCodeSucceed);
		call("sdk_pay", PAY);
		assertTrue(output(), output().contains("event pay Success"));
		assertTrue(output().contains("backend log pay success"));
		clearOutput();
		// A cancelled pay is reported like a failure: the event stays at send and the pay log says
		// failed.
		GPApiImpl.setPayResult(GPPayResult.GPSDKPayResultCodeCancel);
		call("sdk_pay", PAY);
		assertTrue(output(), output().contains("event pay send"));
		assertTrue(output().contains("backend log pay failed"));
	}

	@Test
	public void submitPostsTheRoleEventAndUploadsItToTheChannel() {
		login();
		// Each case maps a submit type to the backend role event it posts and to the mType that
		// the channel upload carries.
		String[][] cases = { { "TYPE_CREATE_ROLE", "role_create", "mType=102" }, { "TYPE_ENTER_GAME", "role_login", "mType=100" },
				{ "TYPE_LEVEL_UP", "role_update", "mType=101" }, { "TYPE_EXIT_GAME", "role_logout", "mType=103" } };
		for (String[] c : cases) {
			call("sdk_onsubmit", c[0] + ROLE);
			assertTrue(output(), output().contains("backend log " + c[1] + " success role {\"role_id\":\"r1\""));
			// Takes the newest upload, which must also end with a result of 0.
			String upload = channelLog("uploadPlayerInfo").get(channelLog("uploadPlayerInfo").size() - 1);
			assertTrue(upload, upload.contains(c[2]) && upload.contains("mGameVipLevel='3'") && upload.endsWith("-> 0"));
		}
		// A role pay is posted to the backend but is not uploaded to the channel, so the upload
		// count stays at the four from the loop.
		call("sdk_onsubmit", "TYPE_ROLE_PAY" + ROLE);
		assertTrue(output().contains("backend log role_pay success"));
		assertEquals(4, channelLog("uploadPlayerInfo").size());
	}

	@Test
	public void logoutTellsBothListenersAndFailsWhenNobodyIsLoggedIn() {
		call("sdk_init", null);
		call("sdk_onlogout", null);
		// Before any login, the logout listener reports onFail.
		assertTrue(output(), output().contains("event sdk_loginout onFail"));
		call("sdk_login", null);
		clearOutput();
		call("sdk_onlogout", null);
		// After a login, logout succeeds and then the change-login listener ends, in that order;
		// the guid is cleared.
		assertTrue(output(), output().contains("event sdk_loginout success\nevent changelogin end\n"));
		assertEquals("", AppConfig.guid);
	}

	@Test
	public void exitFollowsTheChannelsAnswer() {
		call("sdk_init", null);
		// A close-window answer cancels the exit: no confirm dialog appears and no finish event is
		// sent.
		GPApiImpl.setExitResult(GPExitResult.GPSDKExitResultCodeCloseWindow);
		call("sdk_loginout", null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(output().contains("event finish"));

		// An error answer falls back to the extension's own confirm dialog, and finishing waits
		// for its positive button.
		GPApiImpl.setExitResult(GPExitResult.GPSDKExitResultCodeError);
		call("sdk_loginout", null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确定要退出?", shadowOf(dialog).getMessage());
		assertFalse(output().contains("event finish"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(output(), output().contains("event finish success"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		// The shadow keeps its record of killed processes, so the record is cleared before the
		// direct exit is checked.
		ShadowProcess.clearKilledProcesses();
		clearOutput();
		// An exit-game answer finishes and kills the process without showing a dialog.
		GPApiImpl.setExitResult(GPExitResult.GPSDKExitResultCodeExitGame);
		call("sdk_loginout", null);
		assertTrue(output(), output().contains("event finish success"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void lifecycleFunctionsSendTheirEvents() {
		for (String name : new String[] { "sdk_onpause", "sdk_onresume", "sdk_onstart", "sdk_onstop", "sdk_ondestroy", "sdk_onkeydown",
				"sdk_onnewintent", "sdk_onrestart" }) {
			call(name, null);
		}
		// Eight calls yield six events: sdk_onnewintent and sdk_onrestart add nothing to the
		// output.
		assertEquals("event onPause success\nevent onresume success\nevent start startover\nevent stop stopover\n"
				+ "event destroy destroyover\nevent onkeydown success\n", output());
	}

	@Test
	public void theAirActivitysLifecycleReachesTheChannelUntilDisposed() {
		call("sdk_init", null);
		clearOutput();
		// Each Robolectric transition emits a state event followed by the matching callback event.
		air.pause().stop().restart().resume();
		assertEquals("event state PAUSED\nevent onPause onPause\nevent state STOPPED\nevent onStop onStop\n"
				+ "event state RESTARTED\nevent onRestart onRestart\nevent state STARTED\nevent onStart onStart\n"
				+ "event state RESUMED\nevent onResume onResume\n", output());
		for (String step : new String[] { "onPause", "onStop", "onRestart", "onStart", "onResume" }) {
			// The channel sees each step exactly once, logged with the step name and the activity
			// instance.
			assertEquals(step, 1, channelLog(step + " " + air.get()).size());
		}
		Intent request = new Intent("pick");
		air.get().startActivityForResult(request, 7);
		// Delivering the result fires both onActivityResult events and logs request code 7 with
		// RESULT_OK, which is -1.
		shadowOf(air.get()).receiveResult(request, Activity.RESULT_OK, null);
		assertTrue(output(), output().endsWith("event onActivityResult1 onActivityResult1\nevent onActivityResult onActivityResult\n"));
		assertEquals(1, channelLog("onActivityResult 7 -1").size());
		// After dispose, the activity's later lifecycle steps produce no events.
		context.dispose();
		clearOutput();
		air.pause().stop().destroy();
		assertEquals("", output());
		// Replaces the disposed context with a fresh one from SDK360Extension.
		context = new SDK360Extension().createContext("");
	}

	@Test
	public void logAndResourceIdsNeedAContext() {
		// With the static context cleared, log and initActivity's onCreate have no visible effect,
		// and the resource lookup returns 0.
		SDK360Extension.context = null;
		SDK360Extension.log("a", "b");
		assertEquals(0, SDK360Extension.getResourceId("drawable.icon"));
		new initActivity().onCreate((Bundle) null);
		assertEquals("", output());
		SDK360Extension.context = (SDK360Context) context;
		// Once the context is set back, callSting forwards its two strings as one event, and
		// initActivity sends its two init events.
		SDK360Extension.callSting("c", "d");
		new initActivity().onCreate((Bundle) null);
		assertEquals("event c d\nevent init intistar2\nevent init success\n", output());
	}
}
