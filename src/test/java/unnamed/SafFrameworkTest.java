/*
 * Robolectric tests that start the app through AndroidStartTest.start, with two system properties
 * pointing the update and crash-report URLs at a local UpdateServer. ServicePriorityChecker
 * threads are found among the live threads and joined, and the main looper is idled so that
 * whatever they post to it runs before the asserts. The update test drives the hint dialog by
 * searching its view tree for labelled views and polls with await until each step shows. The crash
 * test calls the installed default handler directly and reads what the server received.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import safiap.framework.ui.UpdateHintActivity;
import updateserver.UpdateServer;

/**
 * The SDK's framework side from the Android start: the service check, the plugin update as far as
 * the install hand-off, and the crash report, against the update server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SafFrameworkTest {
    /**
     * The checker's warning text: the first test asserts it is not the latest toast, and the
     * second asserts it is the payload of the one message sent.
     */
    private static final String PRIORITY_TOAST = "尊敬的用户，您的service中优先级填写错误，请修改为240。";
    private Application app;
    private UpdateServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test gets a new server, so server.reports holds only that test's crash reports.
        server = UpdateServer.start(0);
        // tearDown clears both properties, so nothing after this class sees this server's URLs.
        System.setProperty("saf.update_url", server.getBaseUrl() + "update");
        System.setProperty("saf.crash_url", server.getBaseUrl() + "devlog");
    }

    @After
    public void tearDown() {
        System.clearProperty("saf.update_url");
        System.clearProperty("saf.crash_url");
    }

    /**
     * Polls up to 300 times, idling the main looper and sleeping 50 ms each time, so it waits
     * about 15 s at most; the final assert calls the condition once more, so a timeout fails the
     * test instead of passing silently.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    /**
     * Thread.getAllStackTraces lists only live threads, so only checkers still running are
     * returned; finished ones need no join.
     */
    private static List<ServicePriorityChecker> checkers() {
        List<ServicePriorityChecker> checkers = new ArrayList<ServicePriorityChecker>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof ServicePriorityChecker) {
                checkers.add((ServicePriorityChecker) thread);
            }
        }
        return checkers;
    }

    @Test
    public void serviceCheckFindsPriority240InTheAppManifest() throws Exception {
        AndroidStartTest.start();
        for (ServicePriorityChecker checker : checkers()) {
            // Waits at most 10 s per checker; the idle after the loop then runs the results they
            // posted to the main looper.
            checker.join(10000);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("240", ServicePriorityChecker.priorityResult);
        assertNotEquals(PRIORITY_TOAST, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceCheckWarnsWhenTheApkCannotBeRead() throws Exception {
        // The checker gets an APK path that does not exist, so it cannot read the manifest.
        app.getApplicationInfo().sourceDir = new File("missing.apk").getAbsolutePath();
        final List<Message> messages = new ArrayList<Message>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied, because the looper recycles the original Message once handleMessage
                // returns.
                messages.add(Message.obtain(msg));
            }
        };
        ServicePriorityChecker checker = new ServicePriorityChecker(app, handler);
        checker.start();
        checker.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.size());
        assertEquals(8, messages.get(0).what);
        assertEquals(PRIORITY_TOAST, messages.get(0).obj);
    }

    /** Clicks the view of the dialog that shows the text. */
    private static boolean click(View view, String text) {
        // Depth-first search that clicks the first TextView whose text matches and returns what
        // performClick returned; it returns false when no view matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void updateDownloadsThePluginAndHandsItToTheInstaller() throws Exception {
        // Bytes 0 to 255 repeat, so a truncated or shifted download fails the byte comparison
        // below.
        byte[] apk = new byte[3000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        server.publish("safiap.plugin.pay", "safiap.plugin.pay", 2, true, apk);
        AndroidStartTest.start();

        final List<Intent> started = new ArrayList<Intent>();
        // getNextStartedActivity removes each intent from the queue, so every one is kept in
        // started, and the wait ends once the latest targets UpdateHintActivity.
        await(() -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                started.add(intent);
            }
            return !started.isEmpty() && started.get(started.size() - 1).getComponent() != null
                    && started.get(started.size() - 1).getComponent().getClassName().equals(UpdateHintActivity.class.getName());
        });
        // Built from that same intent, so the activity sees the extras the framework sent.
        final UpdateHintActivity hint = Robolectric
                .buildActivity(UpdateHintActivity.class, started.get(started.size() - 1)).setup().get();

        // The first click must succeed at once; the second is retried until a view with that label
        // exists and accepts the click.
        assertTrue(click(UpdateHintActivity.getDialog(hint).getWindow().getDecorView(), "立即升级"));
        await(() -> click(UpdateHintActivity.getDialog(hint).getWindow().getDecorView(), "安装"));

        final List<Intent> install = new ArrayList<Intent>();
        // Other started activities are skipped; only ACTION_VIEW intents count as the installer
        // hand-off.
        await(() -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
                install.add(intent);
            }
            return !install.isEmpty();
        });
        assertEquals("application/vnd.android.package-archive", install.get(0).getType());
        // The file named by the intent's data path must hold exactly the bytes published to the
        // server.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.get(0).getData().getPath()).toPath()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hint.isFinishing());
    }

    @Test
    public void crashReportIsSentToTheUpdateServer() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AndroidStartTest.start();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashLogReporter);

        // Called on the test thread rather than by throwing, so the process is not killed; the
        // next line reads reports without waiting, so the report must be sent before this call
        // returns.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
        assertEquals(1, server.reports.size());
        assertTrue(server.reports.get(0).startsWith("DeviceLog={"));
        // The report text is the failure message, so a mismatch shows what was sent.
        assertTrue(server.reports.get(0), server.reports.get(0).contains("log:{CrashLog:"));
    }
}
