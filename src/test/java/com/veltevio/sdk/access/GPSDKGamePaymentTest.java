/*
 * Shows that GPSDKGamePayment.checkIsValid requires an item name, item id and serial number. It
 * also fills a null description, player id and server name with defaults, and cuts the description
 * to 1000 characters even when the check fails.
 */
package com.veltevio.sdk.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GPSDKGamePaymentTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void checkIsValidNeedsNameIdAndSerialAndMendsTheRest() {
		GPSDKGamePayment payment = new GPSDKGamePayment();
		payment.mItemName = "60 Gold";
		payment.mItemId = "gold60";
		payment.mSerialNumber = "F1";
		payment.mPaymentDes = null;
		payment.mPlayerId = null;
		payment.mServerName = null;
		assertTrue(payment.checkIsValid(app));
		assertEquals("购买", payment.mPaymentDes);
		assertEquals("", payment.mPlayerId);
		assertEquals("", payment.mServerName);
		assertEquals(0, ShadowToast.shownToastCount());

		// Builds a 1500-character string of x by replacing each NUL character of a fresh array.
		payment.mPaymentDes = new String(new char[1500]).replace('\0', 'x');
		payment.mSerialNumber = "";
		// An empty serial fails the check, and the toast names the mSerialNumber field.
		assertFalse(payment.checkIsValid(app));
		assertEquals(1000, payment.mPaymentDes.length());
		assertEquals("支付参数：mSerialNumber不能为空", ShadowToast.getTextOfLatestToast());
	}
}
