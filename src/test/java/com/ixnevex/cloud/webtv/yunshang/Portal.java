/*
 * Starts the portal server with a test's seed data, routes the app's requests through it, and
 * drives Robolectric's main looper until the expected results appear. start must run before the
 * activity under test is created, so that its requests reach the server. await and awaitQuiet poll
 * from the test thread and idle the looper between checks, so callbacks posted by network replies
 * get to run.
 */
package com.ixnevex.cloud.webtv.yunshang;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Dispatcher;
import portal.PortalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the portal server on a test's seed, makes it the app's proxy, and waits for replies.
 */
public class Portal {

    /**
     * The proxy is set before any activity exists, so every request the app makes goes to this
     * server.
     */
    public static PortalServer start(String seedJson) throws Exception {
        enableClicks();
        PortalServer server = PortalServer.start(seedJson);
        server.useAsProxy();
        return server;
    }

    /**
     * ButterKnife blocks clicks until a posted runnable runs; a test that ends right after a click
     * drops that runnable with its looper, so each test starts with clicks enabled.
     */
    public static void enableClicks() throws Exception {
        // The static field is private, so it is reached by reflection; null works as the target
        // because the field is static.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The deadline uses the wall clock; with 20 ms sleeps, the condition gets about 500 checks
        // before the AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // The sleep gives network threads time to reply; idle then runs what they posted to
            // the main looper before the next check.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Until no request is running and their replies have landed. */
    public static void awaitQuiet() throws Exception {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Zero running calls does not mean the replies were handled, because their callbacks are
        // posted to the main thread; the final idle runs them.
        await(() -> dispatcher.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
