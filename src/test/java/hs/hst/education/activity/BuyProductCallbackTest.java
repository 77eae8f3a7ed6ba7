/*
 * Opening TestActivity sends a purchase notice for two products with no click. The test checks
 * that the unpaid answer is toasted, that buyAck stays null, and that both product ids travel as
 * one comma-joined ProductIds value.
 */
package hs.hst.education.activity;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hs.hst.education.Host;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BuyProductCallbackTest {

	@Test
	public void testActivitySendsItsPurchaseAndShowsTheUnpaidAnswer() throws Exception {
		StandInServer server = Host.startServer();
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("订单尚未支付，购买未生效", ShadowToast.getTextOfLatestToast());
		assertNull(test.buyAck);
		assertEquals("xx-yw-snjs-rj,xx-yw-snjx-rj", server.requests("PAY_N0TICE").get(0).get("ProductIds"));
		server.stop();
	}
}
