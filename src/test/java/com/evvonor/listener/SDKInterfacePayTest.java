/*
 * Tests EvvoNor's payment path below the extension's function calls. It covers the notify URL
 * check, the order sign string, how PayOrderTask handles the order server's answers, and the
 * channel rejecting an order that lacks item fields. Each test logs in first, so AppConfig.guid
 * holds a user id.
 */
package com.evvonor.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calmero.ane.AirTestBase;
import com.evvonor.bean.FPayInfos;
import com.evvonor.bean.FRolerInfo;
import com.evvonor.config.AppConfig;
import com.evvonor.manager.EvvoNor;
import com.evvonor.utils.FSDKGetPaySignUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SDKInterfacePayTest extends AirTestBase {
	private static final String PAY = "6,gold60,cp-1,60 Gold,s1,r1,Lanbo,100,2,0,Server One,Dawn,1,extra";

	@Test
	public void aNotifyUrlWithAQueryIsRefused() {
		login();
		FPayInfos payInfo = new FPayInfos();
		payInfo.setNotifyUrl("http://notify.example/pay.php?game=1");
		// A notify URL with a query string is refused before any order reaches the backend; the
		// listener here is null.
		EvvoNor.getInstance().pay(air.get(), payInfo, null);
		settle();
		assertEquals("不能含有参数和特殊字符", ShadowToast.getTextOfLatestToast());
		assertFalse(output().contains("backend order"));
	}

	@Test
	public void theOrderIsSignedWithTheGameKey() {
		login();
		FPayInfos payInfo = new FPayInfos();
		payInfo.setProPrice(600);
		payInfo.setOrderId("cp-1");
		payInfo.setProId("gold60");
		payInfo.setUid(AppConfig.guid);
		// Parameters are joined in alphabetical key order, with the price printed as 600.0 and the
		// key appended last.
		assertEquals("game_id=10086&money=600.0&order_id=cp-1&product_id=gold60&union_id=veltevio&user_id=" + AppConfig.guid
				+ "&key=a7c3e9f1b5d24e6f", FSDKGetPaySignUtils.getPaySign(payInfo, "veltevio"));
	}

	@Test
	public void badOrderAnswersFailThePay() {
		login();
		call("sdk_pay", PAY);
		clearOutput();
		EvvoNor sdk = EvvoNor.getInstance();
		// Each task's onPostExecute is fed a raw server answer directly; an empty answer and a
		// JSON answer with code 3 only show toasts.
		new PayOrderTask(sdk, air.get(), AppConfig.PayUrl, null, true, null).onPostExecute("");
		assertEquals("订单验证参数为空！", ShadowToast.getTextOfLatestToast());
		new PayOrderTask(sdk, air.get(), AppConfig.PayUrl, null, true, null).onPostExecute("{\"code\":3,\"msg\":\"user not logged in\"}");
		assertEquals("订单验证参数有误！", ShadowToast.getTextOfLatestToast());
		assertFalse(output().contains("event pay"));
		// An answer that is not JSON goes on to the channel pay and ends in the send event.
		new PayOrderTask(sdk, air.get(), AppConfig.PayUrl, null, true, null).onPostExecute("<html>busy</html>");
		settle();
		assertTrue(output(), output().contains("event pay send"));
		// Splitting on the phrase and subtracting one counts how often it occurs since
		// clearOutput: three times.
		assertEquals(3, output().split("backend log pay failed").length - 1);
	}

	@Test
	public void anInvalidPaymentNeverReachesTheChannel() {
		login();
		FRolerInfo roler = new FRolerInfo();
		FPayInfos payInfo = new FPayInfos();
		payInfo.setNotifyUrl("http://notify.example/pay.php");
		// The role info and the item fields are left empty, so the backend creates the order but
		// the channel rejects the payment.
		payInfo.setGameRolerInfo(roler);
		payInfo.setUid(AppConfig.guid);
		payInfo.setOrderId("cp-2");
		EvvoNor.getInstance().pay(air.get(), payInfo, new FPayListener() {
			@Override
			public void onSuccess(Object orderId) {
			}

			@Override
			public void onFail(Object failMsg) {
				System.out.println("failed " + failMsg);
			}

			@Override
			public void onCancel() {
			}
		});
		settle();
		assertTrue(output(), output().contains("backend order F100860001"));
		// onFail prints its message, and the assertion finds that message in output().
		assertTrue(output().contains("failed 支付参数有误"));
		// Both missing fields produce their own toast, so validation does not stop at the first
		// one.
		assertTrue(ShadowToast.showedToast("支付参数：mItemName不能为空"));
		assertTrue(ShadowToast.showedToast("支付参数：mItemId不能为空"));
	}
}
