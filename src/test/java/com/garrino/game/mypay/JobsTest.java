package com.garrino.game.mypay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garrino.game.mypay.mob.MyMob;
import com.garrino.game.mypay.mob.MyVideo;
import com.garrino.game.mypay.util.VivoSignUtils;
import com.garrino.game.web.model.*;
import com.vivo.pay.VivoTradeServer;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * JUnit makes a new JobsTest per test, so each test gets its own server and stopServer stops
	 * the one it started.
	 */
	private final VivoTradeServer server = new VivoTradeServer();
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<Object> heard = new ArrayList<Object>();
	private User user;

	/**
	 * Errors are stored as boxed ints and purchases as Order or PayResult objects, so tests tell
	 * them apart by type and position.
	 */
	private final MyPay.IBillingHandler handler = new MyPay.IBillingHandler() {
		public void onBillingError(int billingIndex) { heard.add(billingIndex); }
		public void onProductPurchased(Order order) { heard.add(order); }
		public void onProductPurchased(PayResult callback) { heard.add(callback); }
		public void onGetUserInfo(User u) { user = u; }
	};

	@Before
	public void startServer() throws Exception {
		// start() returns the full order URL on a free port; the getter reads the property on each
		// call, so the next MyPay uses it.
		System.setProperty("mypay.payUrl", server.start());
	}

	@After
	public void stopServer() {
		server.stop();
		// paid is static, so it is reset here or a test that set it would make the next test's
		// payment succeed.
		VivoUnionSDK.paid = false;
	}

	private MyPay signedIn(boolean debugMode) {
		MyPay pay = new MyPay(activity, handler, "vivo", debugMode);
		// Advances the paused main looper by a second, running whatever was posted with a delay up
		// to then, including the sign-in that sets user.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return pay;
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 1000 rounds of 10 ms, about ten seconds, then the assert fails rather than
		// hanging.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	// the message that Debug.print wrote, counted back from the last
	private String log(int back) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyPay");
		// ShadowLog keeps messages in order, so back 0 is the newest; fewer than back+1 messages
		// throws.
		return logs.get(logs.size() - 1 - back).msg;
	}

	private MyPayInfo info(String price) {
		MyPayInfo info = new MyPayInfo();
		info.setId("gem");
		info.setName("宝石");
		// An empty value, which getVivoSign leaves out of the signed text.
		info.setDesc("");
		info.setPrice(price);
		info.callbackobj = "Shop";
		return info;
	}

	@Test
	public void signsInAfterDelay() {
		signedIn(false);
		assertEquals(VivoUnionSDK.OPEN_ID, user.getUserId());
		assertEquals(VivoUnionSDK.NICK_NAME, user.getUserName());
		assertEquals("vivo", user.getMarket());
	}

	@Test
	public void productIsOrderedThenUnpaidOrPaid() throws Exception {
		MyPay pay = signedIn(false);
		pay.setPayInfos(new String[] {"coin"}, new String[] {"6"}, new String[] {"金币"}, new String[] {"一袋金币"});
		pay.startPay("coin");
		waitFor(() -> heard.size() == 1);
		// With paid false, the only callback is onBillingError with -1.
		assertEquals(-1, heard.get(0));
		Map<String, String> form = server.lastForm;
		// The price "6" in yuan goes out as 600 fen.
		assertEquals("600", form.get("orderAmount"));
		assertEquals("金币", form.get("orderTitle"));
		assertEquals("一袋金币", form.get("orderDesc"));
		// This works because getVivoSign skips the signature field it is compared with.
		assertEquals(VivoSignUtils.getVivoSign(form, MyConfig.getAppKey()), form.get("signature"));

		VivoUnionSDK.paid = true;
		heard.clear();
		pay.startPay("coin");
		// Once paid, PayResult arrives first and Order second, as indexes 0 and 1 below check.
		waitFor(() -> heard.size() == 2);
		Order order = (Order) heard.get(1);
		// Only the length is checked; the stub server's orderNumber is a UUID without dashes, 32
		// characters.
		assertEquals(32, order.getOrderId().length());
		assertEquals(Arrays.asList(server.lastForm.get("cpOrderNumber"), "vivo", VivoUnionSDK.OPEN_ID), Arrays.asList(order.getRequestId(), order.getMarket(), order.getUserId()));
		Product product = order.getProduct();
		assertEquals(Arrays.asList("coin", "金币", "一袋金币", "6"), Arrays.asList(product.getProductId(), product.getProductName(), product.getProductDesc(), product.getProductPrice()));
		assertTrue(heard.get(0) instanceof PayResult);
	}

	@Test
	public void payInfoIsPaidInFenAndAnsweredToGame() throws Exception {
		VivoUnionSDK.paid = true;
		// 0.5 yuan goes out as 50 fen.
		signedIn(false).startPay(info("0.5"));
		waitFor(() -> heard.size() == 2);
		assertEquals("50", server.lastForm.get("orderAmount"));
		PayResult result = (PayResult) heard.get(0);
		assertEquals(Arrays.asList("gem", PayResult.OK, "Shop", null), Arrays.asList(result.id, result.result, result.callbackobj, result.callbackfun));

		heard.clear();
		// In debug mode the 30-yuan price goes out as 1 fen, the value asserted below.
		signedIn(true).startPay(info("30"));
		waitFor(() -> heard.size() == 2);
		assertEquals("1", server.lastForm.get("orderAmount"));
	}

	@Test
	public void refusedOrderMakesNoPayCall() throws Exception {
		VivoUnionSDK.paid = true;
		// A zero amount fails the server's pattern, which needs a nonzero digit, so it answers
		// respCode 400; the error is logged and no handler method runs.
		signedIn(false).startPay(info("0"));
		waitFor(() -> log(0).equals("获取订单错误"));
		assertEquals("0", server.lastForm.get("orderAmount"));
		assertTrue(heard.isEmpty());
	}

	@Test
	public void signFollowsVivoRule() {
		// Sorted and filtered, the signed text is cpOrderNumber=abc&orderAmount=600&orderTitle=金币&
		// followed by md5("key123"); extInfo is empty and the two sign fields are skipped.
		Map<String, String> params = Map.of("cpOrderNumber", "abc", "orderAmount", "600", "orderTitle", "金币", "extInfo", "", "signMethod", "MD5", "signature", "x");
		assertEquals("1f4881fb85ac062e666026d8b02a4463", VivoSignUtils.getVivoSign(params, "key123"));
	}

	@Test
	public void exitDialogCancelKeepsGame() {
		signedIn(false).exitApp();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The negative button runs onExitCancel, after which the activity must not be finishing.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(activity.isFinishing());
	}

	// ads and video

	@Test
	public void bannerShowsAtBottomAndHides() {
		MyMob mob = new MyMob(activity);
		mob.showBanner();
		// A second call must still leave one ad view in the container.
		mob.showBanner();
		assertEquals("onAdShow", log(0));
		ViewGroup content = activity.findViewById(android.R.id.content);
		RelativeLayout container = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
		// Idling runs pending layout so getBottom and getHeight reflect placed views.
		idle();
		assertEquals(content.getHeight(), container.getBottom());
		assertEquals(1, container.getChildCount());
		mob.hideBanner();
		assertEquals(0, container.getChildCount());
	}

	@Test
	public void interstitialShowsOnceLoaded() {
		MyMob mob = new MyMob(activity);
		mob.showInstl();
		// The first show fails because nothing is loaded yet; the following idle runs the posted
		// load, which logs onAdReady.
		assertTrue(log(0).startsWith("onAdFailed"));
		idle();
		assertEquals("onAdReady", log(0));
		mob.showInstl();
		assertEquals("onAdShow", log(0));
		mob.loadInstl();
		idle();
		// The two messages before the newest show the earlier display and then the ready from this
		// load.
		assertEquals("onAdShow", log(2));
		assertEquals("onAdReady", log(1));
	}

	@Test
	public void videoSaysUnavailable() {
		// A null second argument is passed; only the toast text is checked.
		new MyVideo(activity, null).showVideo();
		assertEquals("此功能暂不可用", ShadowToast.getTextOfLatestToast());
	}
}
