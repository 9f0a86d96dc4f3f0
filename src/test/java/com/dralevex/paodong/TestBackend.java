package com.dralevex.paodong;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.server.BackendServer;

import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The backend stand-in, started once for the tests; the app reaches it through the paodong.server setting. */
public final class TestBackend {
    private static BackendServer server;
    private static final StringBuffer output = new StringBuffer();

    public static synchronized BackendServer start() {
        if (server == null) {
            // keep what the server prints (the verification codes it sends)
            final PrintStream out = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    out.write(b);
                    output.append((char) b);
                }
            }, true));
            server = BackendServer.start(0);
        }
        System.setProperty("paodong.server", server.getRoot());
        return server;
    }

    /** The last verification code the server sent to the phone. */
    public static String verificationCode(String tel) {
        Matcher m = Pattern.compile("verification code for " + tel + ": (\\d+)").matcher(output);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** What the backend answers the signed-in user (AppSession.serial) on a path, e.g. "/services/mobile/running/list.api". */
    public static String ask(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(start().getRoot() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("X-User-Token", AppSession.serial);
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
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
