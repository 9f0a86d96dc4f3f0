/*
 * Drives server actions against TestBackend, which is started before each test. Each test first
 * registers an account by email, then makes a call whose answer arrives asynchronously on the
 * shared IResponse. The IResponse writes the answer into result. await blocks until result is set,
 * returns it and clears it, so each call's answer is read exactly once.
 */
package com.dralevex.paodong.model.entity.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevex.paodong.TestBackend;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.model.database.UserAccount;
import com.dralevex.paodong.model.database.UserInfo;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Server actions through the HTTP layer to the backend stand-in, answers handed to their IResponse. */
@RunWith(RobolectricTestRunner.class)
public class BaseServerActionTest {
    /**
     * Stays null until an answer arrives; await relies on that to know when to stop waiting.
     */
    private final AtomicReference<String> result = new AtomicReference<>();

    private final BaseServerAction.IResponse response = new BaseServerAction.IResponse() {
        @Override
        public void onSuccess(int resultCode, Object... arg) {
            result.set("ok");
        }

        @Override
        public void onFailure(int resultCode, Object... arg) {
            // Failure is encoded as code, colon and first argument: code 1 with message "bad"
            // gives "1:bad", and no arguments gives "1:".
            result.set(resultCode + ":" + (arg.length > 0 ? arg[0] : ""));
        }
    };

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    private String await() throws Exception {
        TestBackend.await(() -> result.get() != null);
        String answer = result.get();
        // Cleared so the next await waits for a fresh answer instead of returning this one again.
        result.set(null);
        return answer;
    }

    private void register(String email, String password) throws Exception {
        UserAccount account = new UserAccount();
        account.setLoginEmail(email);
        account.setPasswd(password);
        account.setUserNickName("Runner");
        UserInfo info = new UserInfo();
        info.setHeight(170);
        UserBizService.getInstance().registerByEmail(AppSession.appContext, account, info, null, response);
        // Registration must succeed before the test's real call, or its failure would be mistaken
        // for the one under test.
        assertEquals("ok", await());
    }

    @Test
    public void nonZeroCodeReachesOnFailureWithTheMessage() throws Exception {
        register("wrong@password.example", "secret1");

        // Same email, different password than registered; the failure is expected to carry result
        // code 1.
        UserBizService.getInstance().loginWithEmailNPassword("wrong@password.example", "secret2", response);
        String answer = await();
        assertTrue(answer, answer.startsWith("1:"));
    }

    @Test
    public void lostLoginClearsTheStoredSession() throws Exception {
        register("lost@login.example", "secret1");
        // A serial the backend never issued, so the next action's request is rejected.
        AppSession.serial = "no-such-serial";

        DeleteRunningAction delete = DeleteRunningAction.getInstance();
        delete.setClientResponse(response);
        delete.post();
        // The rejection arrives as code -1, after which the session's user id and the stored
        // serial must both be null.
        assertTrue(await().startsWith("-1"));
        assertEquals(null, AppSession.userId);
        assertEquals(null, PreferenceHelper.getString(AppSession.appContext, "serial"));
    }
}
