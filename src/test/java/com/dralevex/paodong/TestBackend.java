package com.dralevex.paodong;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.model.database.UserAccount;
import com.dralevex.paodong.model.database.UserInfo;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.server.BackendServer;

import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.util.ReflectionHelpers;

/** The backend stand-in, started once for the tests; the app reaches it through the paodong.server setting. */
public final class TestBackend {
    private static BackendServer server;
    /**
     * A StringBuffer, because any thread that prints writes into it.
     */
    private static final StringBuffer output = new StringBuffer();

    public static synchronized BackendServer start() {
        if (server == null) {
            // keep what the server prints (the verification codes it sends)
            final PrintStream out = System.out;
            // Tees the output: every byte still reaches the real stdout, and a copy goes into
            // output.
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    out.write(b);
                    // Each byte is cast to a char on its own. Non-ASCII text is mangled, but the
                    // ASCII pattern and digits match.
                    output.append((char) b);
                }
            }, true));
            // Port 0 lets the system pick a free port. getRoot carries the port that was chosen.
            server = BackendServer.start(0);
        }
        // Set on every call, not only on the first one.
        System.setProperty("paodong.server", server.getRoot());
        return server;
    }

    /** A new user registered by email through the app, and so logged in, with the given nickname. */
    public static void signUp(String nickname) throws Exception {
        start();
        final AtomicBoolean done = new AtomicBoolean();
        UserAccount account = new UserAccount();
        // nanoTime gives each call a new address, so repeated sign-ups in one run don't collide.
        account.setLoginEmail("user" + System.nanoTime() + "@run.example");
        account.setPasswd("secret1");
        account.setUserNickName(nickname);
        UserBizService.getInstance().registerByEmail(AppSession.appContext, account, new UserInfo(), null,
                new BaseServerAction.IResponse() {
                    @Override
                    public void onSuccess(int resultCode, Object... arg) {
                        done.set(true);
                    }

                    @Override
                    public void onFailure(int resultCode, Object... arg) {
                    }
                });
        // onFailure never sets done, so a failed registration ends only through await's timeout.
        await(done::get);
    }

    /** The last verification code the server sent to the phone. */
    public static String verificationCode(String tel) {
        Matcher m = Pattern.compile("verification code for " + tel + ": (\\d+)").matcher(output);
        String code = null;
        // Keeps the last match. Returns null when nothing was sent to that number.
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** What the server holds: posts a form (name, value, ...) to a path as the signed-in user; returns the answer's data. */
    public static JSONObject post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        // The form is name, value pairs. An odd count throws on the missing value. Only values are
        // URL-encoded.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(start().getRoot() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setRequestProperty("X-User-Token", AppSession.serial);
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // A non-2xx answer makes getInputStream throw an IOException.
        return JSON.parseObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("data");
    }

    /** What the signed-in user's app reported to the server at the path (day stats, battery): each report's parameters. */
    public static List<JSONObject> reports(String path) {
        Object backend = ReflectionHelpers.getField(start(), "backend");
        List<JSONObject> reports = new ArrayList<>();
        // The backend's monitor is held while its report list is read.
        synchronized (backend) {
            for (JSONObject report : ReflectionHelpers.<List<JSONObject>>getField(backend, "reports")) {
                if (report.getString("path").equals(path)
                        && String.valueOf(report.get("user_id")).equals(AppSession.userRemoteId)) {
                    reports.add(report.getJSONObject("params"));
                }
            }
        }
        return reports;
    }

    /**
     * Runs the main looper until the condition holds (answers arrive on other threads), for 3000 rounds at most: each
     * round gives the other threads 20 ms, however long a busy machine takes for it.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each round, so one that is already true returns at once.
        // 3000 rounds of 20 ms give at least 60 s.
        for (int round = 0; !condition.call(); round++) {
            if (round == 3000) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
