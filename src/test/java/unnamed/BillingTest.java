/*
 * Runs the billing SDK's order flows inside Robolectric. setUp gives the app a signature, a
 * subscriber id and an Android id, and points the SDK at a local BillingServer through the
 * mmiap.server property. It then starts the app and waits for the init line on captured stdout.
 * Orders pass through the billing activity and the SDK's dialogs, with the captcha or SMS code
 * read back from the server's maps. Each test checks the final toast and whether a
 * PurchaseRewardTask was queued for the game. The paid field decides the server's answer, and test
 * names starting with pad run without telephony.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AndroidStartTest.await;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Array;
import com.ralvovia.minininja.android.MinininjaActivity;
import com.ralvovia.minininja.android.pay.MmConstant;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import billingserver.BillingServer;
import mm.purchasesdk.iapservice.BillingLayoutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The billing SDK from the app's start, against the billing server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	@Rule
	public final TestName name = new TestName();
	private Application app;
	private MinininjaActivity activity;
	/**
	 * Read by the server's paid override on each check; it is false unless a test sets it before
	 * ordering.
	 */
	private boolean paid;
	private final BillingServer server = new BillingServer(MmConstant.APPKEY) {
		@Override
		protected boolean paid(String appId, String payCode) {
			return paid;
		}
	};
	/**
	 * out captures System.out from setUp onward, and stdout keeps the original stream for
	 * tearDown.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// An installed app is signed.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("3082") };
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
		// A pad has no telephony.
		if (name.getMethodName().startsWith("pad"))
			shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		// The address that server.start returns is set before the app starts, so the SDK sends its
		// requests to this server.
		System.setProperty("mmiap.server", server.start(0));
		System.setOut(new PrintStream(out, true));
		activity = AndroidStartTest.start();
		// Waiting for the init line means each test orders only after the SDK has reported its
		// init result.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return out.toString().contains("初始化结果：");
			}
		});
	}

	@After
	public void tearDown() {
		// Restores stdout and clears the property, so no test inherits another's server address.
		System.setOut(stdout);
		System.clearProperty("mmiap.server");
	}

	/**
	 * Only the latest dialog counts: it must be showing and of the given type, so an older dialog
	 * left open doesn't satisfy the wait.
	 */
	private static Dialog awaitDialog(final Class<? extends Dialog> type) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		return ShadowDialog.getLatestDialog();
	}

	/** The view of the dialog that the given listener serves. */
	private static View viewWith(View view, Class<?> listener) {
		// Depth-first: the view itself is checked first, then each child in order. Returns null
		// when nothing in the tree has such a listener.
		if (listener.isInstance(shadowOf(view).getOnClickListener()))
			return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = viewWith(((ViewGroup) view).getChildAt(i), listener);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Buys gems as the shop's buy button does: the billing activity that the purchase service starts runs. */
	private void order() throws Exception {
		activity.order(activity.getPayParameters().get("gem_5"));
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The purchase service starts the billing activity itself. Robolectric only
				// records the start intent, so the test builds and sets up that activity from it.
				return shadowOf(app).peekNextStartedActivity() != null;
			}
		});
		Robolectric.buildActivity(BillingLayoutActivity.class, shadowOf(app).getNextStartedActivity()).setup();
	}

	/** Types the SMS code sent, else the shown captcha (and any typo) into the purchase dialog and submits, then closes the result dialog. */
	private String submit(String typo, Class<?> close) throws Exception {
		CaptchaPurchaseDialog dialog = (CaptchaPurchaseDialog) awaitDialog(CaptchaPurchaseDialog.class);
		String session = dialog.orderInfo.message;
		// The order's message is the session key. If an SMS code was requested for it, that code
		// is typed, otherwise the captcha. A non-empty typo makes the typed code wrong.
		dialog.captchaEdit.setText((server.smsCodes.containsKey(session) ? server.smsCodes : server.captchas).get(session) + typo);
		viewWith(dialog.getWindow().getDecorView(), SubmitClickListener.class).performClick();
		return closeResult(close);
	}

	/** Orders on a pad: the phone number typed and confirmed, then an SMS code requested and submitted. */
	private String padOrder(String typo) throws Exception {
		order();
		PurchaseDialog pay = (PurchaseDialog) awaitDialog(PurchaseDialog.class);
		pay.phoneEdit.setText("13800138000");
		viewWith(pay.getWindow().getDecorView(), PhoneSubmitClickListener.class).performClick();
		final CaptchaPurchaseDialog dialog = (CaptchaPurchaseDialog) awaitDialog(CaptchaPurchaseDialog.class);
		dialog.smsButton.performClick();
		// submit looks the code up in smsCodes, so it must wait until the server has issued one
		// for this session.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return server.smsCodes.containsKey(dialog.orderInfo.message);
			}
		});
		return submit(typo, ResultRetryClickListener.class);
	}

	/** Clicks the result dialog's button: the toast that follows. */
	private String closeResult(Class<?> close) throws Exception {
		Dialog result = awaitDialog(ResultDialog.class);
		// Toasts are cleared first, so the wait below sees only the toast raised by this click.
		ShadowToast.reset();
		viewWith(result.getWindow().getDecorView(), close).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		return ShadowToast.getTextOfLatestToast();
	}

	private boolean gemsGiven() throws Exception {
		// AndroidApplication keeps posted runnables in its private runnables array. A queued
		// PurchaseRewardTask shows the gems were handed to the game.
		Field field = AndroidApplication.class.getDeclaredField("runnables");
		field.setAccessible(true);
		for (Runnable runnable : (Array<Runnable>) field.get(activity))
			if (runnable instanceof PurchaseRewardTask)
				return true;
		return false;
	}

	@Test
	public void unpaidOrderFailsWithoutGems() throws Exception {
		order();
		String toast = submit("", ResultRetryClickListener.class);
		// With paid false the server refuses the payment, and the toast carries status 403's
		// description.
		assertEquals("支付失败： " + PaymentManager.describeStatus(403), toast);
		assertFalse(gemsGiven());
	}

	@Test
	public void paidOrderWithoutLicenceIsRefused() throws Exception {
		// The server reports the payment as made, yet the SDK still refuses the order with status
		// 241.
		paid = true;
		order();
		String toast = submit("", ResultRetryClickListener.class);
		assertEquals("支付失败： " + PaymentManager.describeStatus(241), toast);
		assertFalse(gemsGiven());
	}

	@Test
	public void successResultGivesGems() throws Exception {
		activity.order(activity.getPayParameters().get("gem_5"));
		// Behind the licence check: the purchase service replies with the SDK's success result.
		DialogCallback success = new DialogCallback();
		success.resultCode = 102;
		// Skips the dialogs and the licence check: this reply carries result code 102 straight to
		// PaymentManager's reply messenger.
		Message reply = Message.obtain(null, 7);
		reply.setData(success.toBundle());
		ShadowToast.reset();
		PaymentManager.getInstance().replyMessenger.send(reply);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("支付完成", ShadowToast.getTextOfLatestToast());
		assertTrue(gemsGiven());
	}

	@Test
	public void wrongCaptchaIsRefused() throws Exception {
		order();
		// Appending 9 makes the captcha wrong, which must give 405's own description.
		String toast = submit("9", ResultRetryClickListener.class);
		assertEquals("支付失败： " + PaymentManager.describeStatus(405), toast);
		assertFalse(toast, toast.contains("未知错误"));
		assertFalse(gemsGiven());
	}

	@Test
	public void padOrderFailsWithoutGems() throws Exception {
		assertEquals("支付失败： " + PaymentManager.describeStatus(403), padOrder(""));
		assertFalse(gemsGiven());
	}

	@Test
	public void padWrongSmsCodeIsRefused() throws Exception {
		assertEquals("支付失败： " + PaymentManager.describeStatus(405), padOrder("9"));
	}

	@Test
	public void serverDownGivesItsCode() throws Exception {
		// A free port is taken and then closed, so the address points where nothing listens. It
		// replaces setUp's address, and the failed connection gives status 115.
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("mmiap.server", "http://127.0.0.1:" + closed.getLocalPort());
		closed.close();
		order();
		assertEquals("支付失败： " + PaymentManager.describeStatus(115), closeResult(ResultRetryClickListener.class));
	}
}
