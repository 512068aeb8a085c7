package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.ralvovia.minininja.android.MinininjaActivity;
import com.ralvovia.minininja.android.pay.MmCommodity;
import com.ralvovia.minininja.android.pay.PayManager;
import com.ralvovia.minininja.client.domain.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import mm.purchasesdk.iapservice.PurchaseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import safiap.framework.SafFrameworkManager;
import safiap.framework.ui.UpdateHintActivity;

/** The Android start: the activity built and resumed by Robolectric, as the platform starts it. */
@RunWith(RobolectricTestRunner.class)
public class AndroidStartTest {
	/** Starts the app as the platform does: the manifest's services bind, then the activity is created and resumed. */
	static MinininjaActivity start() {
		Application app = RuntimeEnvironment.getApplication();
		// As on a device, unbinding tells the client nothing.
		shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
		bind(new Intent(app, PurchaseService.class), Robolectric.setupService(PurchaseService.class));
		bind(new Intent(UpdateHintActivity.FRAMEWORK_ACTION).setPackage(app.getPackageName()),
				Robolectric.setupService(SafFrameworkManager.class));
		return Robolectric.buildActivity(MinininjaActivity.class).setup().get();
	}

	private static void bind(Intent intent, Service service) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(app, service.getClass()), service.onBind(intent));
	}

	static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 300 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(condition.call());
	}

	@Test
	public void appStarts() throws Exception {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		MinininjaActivity activity;
		try {
			activity = start();
			// The billing SDK's init result reaches the app's IAPListener, whose handler prints it.
			await(new Callable<Boolean>() {
				public Boolean call() {
					return out.toString().contains("初始化结果：");
				}
			});
		} finally {
			System.setOut(stdout);
		}
		assertTrue(out.toString(), out.toString().contains("初始化结果：" + PaymentManager.describeStatus(100)));

		assertTrue(activity.isResumed());
		assertSame(activity, MainGame.androidContext);
		Map<String, Map<String, String>> prices = ((PaymentGateway) MainGame.androidContext).getPayParameters();
		assertEquals(MmCommodity.values().length, prices.size());
		assertEquals("5", prices.get("gem_5").get("price"));
		assertEquals("55", prices.get("gem_5").get("gem"));
		assertEquals("img-gem-2", prices.get("gem_5").get("img"));
	}

	@Test
	public void luckyDrawTakenBeforeARestartIsReadyFiveHoursOn() throws Exception {
		start();
		// The device was restarted after the draw, so its clock since boot is small again.
		SettingsStore.properties = new Properties();
		SettingsStore.properties.put(Config.lastLuckyDrawTime.name(), Long.toString(System.currentTimeMillis() - 18000000L));
		assertTrue(TimeUtil.isLuckyDrawReady());
	}

	@Test
	public void gemOrderReachesPayManager() throws Exception {
		final MinininjaActivity activity = start();
		final AtomicReference<Map<String, String>> ordered = new AtomicReference<Map<String, String>>();
		activity.payManager = new PayManager(activity) {
			@Override
			public void order(Map<String, String> parameters) {
				ordered.set(parameters);
			}
		};
		final Map<String, String> item = activity.getPayParameters().get("gem_5");

		// The buy button is clicked on the game's render thread; the order reaches billing on the UI thread.
		Thread renderThread = new Thread(new Runnable() {
			public void run() {
				new PayItemBuyListener(null, 5, 55, item).changed(null, null);
			}
		});
		renderThread.start();
		renderThread.join();
		assertNull(ordered.get());
		shadowOf(Looper.getMainLooper()).idle();

		assertSame(MmCommodity.gem_5, MmCommodity.valueOf(ordered.get().get("commodityName")));
	}
}
