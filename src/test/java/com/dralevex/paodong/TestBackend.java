package com.dralevex.paodong;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dralevex.paodong.server.BackendServer;

import java.util.concurrent.Callable;

/** The backend stand-in, started once for the tests; the app reaches it through the paodong.server setting. */
public final class TestBackend {
    private static BackendServer server;

    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("paodong.server", server.getRoot());
        return server;
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads), for 10 s at most. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
