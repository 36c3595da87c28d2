package com.calmero.ane.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import com.calmero.ane.AirTestBase;
import com.evvonor.config.AppConfig;

import org.junit.Test;

public class SDK360ExtensionTest extends AirTestBase {
	@Test
	public void initReadsTheManifestAndInitialisesTheChannel() {
		call("sdk_init", null);
		assertTrue(output(), output().contains("event init intistar\nevent init Success\n"));
		assertEquals("10086", AppConfig.GAMEID);
		assertEquals("2.3.1", AppConfig.SDK_VERSION);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, air.get().getRequestedOrientation());
	}
}
