/*
 * Drives the account flows through Robolectric-built screens against TestBackend: email and phone
 * registration, email and phone login, social sign-in, password recovery, visitor mode and the
 * guard on screens without a session. The tests follow the app's navigation by hand. A click's
 * started intent is taken from the activity's shadow and used to build the next screen, so each
 * step runs only as far as the test carries it. Shared state lives in AppSession's static fields
 * and in the "serial" and "user_id" preferences, which forgetSession clears so the next start or
 * login sees no session. Backend replies are asynchronous, so results are waited for with
 * TestBackend.await polling a condition, usually that a next activity was started.
 */
package com.dralevex.paodong.activity_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSONObject;
import com.dralevex.mobile.R;
import com.dralevex.paodong.HostServices;
import com.dralevex.paodong.TestBackend;
import com.dralevex.paodong.activity.SnsBindActivity_;
import com.dralevex.paodong.activity.SnsLoginActivity_;
import com.dralevex.paodong.activity.SnsRegisterActivity;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.PreferenceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, each from its screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs before each test, so every screen built afterwards has a backend to reach and the
     * background service already bound.
     */
    @Before
    public void startBackend() {
        TestBackend.start();
        HostServices.bindBackgroundService();
    }

    /**
     * The cast assumes the id names an EditText; any other view type throws ClassCastException
     * here rather than in an assertion.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A click, then the main looper runs (ButterKnife lets the next click through only after that). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs every task the click posted to the main looper, so toasts and started
        // intents are in place before the caller looks for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls with peek, which leaves the queue untouched, until some intent appears; then get
     * consumes it, so a later call waits for the next one instead of seeing this one again.
     */
    private static Intent awaitStarted(final Activity activity) throws Exception {
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Registers by email through the login screen's register form and the profile page; returns the home intent. */
    public static Intent registerByEmail(String email, String nick) throws Exception {
        // The flow starts on the login screen: the register button takes the typed email and
        // password on to the profile page.
        LoginActivity_V2 login = Robolectric.buildActivity(LoginActivity_V2.class).setup().get();
        type(login, R.id.login_et_email, email);
        type(login, R.id.login_et_pwd, "secret1");
        click(login, R.id.id_iv_register);
        // No await here, because the register button starts the profile screen synchronously; a
        // null intent would fail on getComponent below.
        Intent profile = shadowOf(login).getNextStartedActivity();
        assertEquals(SnsRegisterActivity.class.getName(), profile.getComponent().getClassName());

        // Building from the received intent hands the register screen whatever extras the login
        // screen put in it.
        SnsRegisterActivity register = Robolectric.buildActivity(SnsRegisterActivity.class, profile).setup().get();
        type(register, R.id.id_sns_reg_et_name, nick);
        click(register, R.id.reg_tv_finish);
        // Home starts only after the backend answers the registration, hence the wait rather than
        // a direct read.
        return awaitStarted(register);
    }

    /** The login screen, an email and password typed into it and its login button clicked. */
    private static LoginActivity_V2 logIn(String email, String password) {
        // Returns without waiting, so each caller chooses to await the home intent or an error
        // toast.
        LoginActivity_V2 login = Robolectric.buildActivity(LoginActivity_V2.class).setup().get();
        type(login, R.id.login_et_email, email);
        type(login, R.id.login_et_pwd, password);
        click(login, R.id.id_iv_login);
        return login;
    }

    /** Registers by phone from the launcher, with no login stored; returns the home intent. */
    private static Intent registerByPhone(final String phone) throws Exception {
        // Cleared first, because with a stored login the launcher goes straight to home instead of
        // showing its register button.
        forgetSession();
        FlashActivity_V2 flash = Robolectric.buildActivity(FlashActivity_V2.class).setup().get();
        click(flash, R.id.id_flash_tv_register);
        RegisterActivity_V2 register = Robolectric.buildActivity(RegisterActivity_V2.class,
                shadowOf(flash).getNextStartedActivity()).setup().get();
        assertNull(shadowOf(register).getNextStartedActivity());   // not sent back to the launcher
        type(register, R.id.id_et_register_phone, phone);
        click(register, R.id.id_tv_send_code);
        // The code exists only once the send-code request reached the backend, so the test waits
        // for it before typing.
        TestBackend.await(() -> TestBackend.verificationCode(phone) != null);

        // The typed code is exactly the one the backend issued for this phone number.
        type(register, R.id.id_et_register_code, TestBackend.verificationCode(phone));
        type(register, R.id.id_et_register_phone_pwd, "secret1");
        type(register, R.id.id_et_register_phone_confirm_pwd, "secret1");
        click(register, R.id.id_tv_complete);
        return awaitStarted(register);
    }

    /**
     * Clears both the in-memory session and its stored copy; clearing only one would leave a
     * session that the launcher or a screen could still pick up.
     */
    private static void forgetSession() {
        AppSession.userId = null;
        AppSession.serial = null;
        PreferenceHelper.remove(AppSession.appContext, "serial");
        PreferenceHelper.remove(AppSession.appContext, "user_id");
    }

    @Test
    public void registerByEmailLeadsHomeWithTheNewUser() throws Exception {
        Intent home = registerByEmail("new@runner.example", "Wang Wu");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Equal values show that the session was persisted as well as set in memory.
        assertEquals(AppSession.serial, PreferenceHelper.getString(AppSession.appContext, "serial"));

        // The home screen built from the returned intent must show the nickname typed at
        // registration.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals("Wang Wu", ((TextView) activity.findViewById(R.id.id_home_iv_user_name)).getText().toString());
    }

    @Test
    public void registerByEmailWithAnAvatarUploadsItToTheCloudStorage() throws Exception {
        // Marks external storage mounted for the avatar flow below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LoginActivity_V2 login = Robolectric.buildActivity(LoginActivity_V2.class).setup().get();
        type(login, R.id.login_et_email, "avatar@runner.example");
        type(login, R.id.login_et_pwd, "secret1");
        click(login, R.id.id_iv_register);
        SnsRegisterActivity register = Robolectric.buildActivity(SnsRegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(register, R.id.id_sns_reg_et_name, "Qian Shi");

        // the avatar: a picture from the album, then cropped
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The camera icon opens a chooser dialog; item 0 leads to the album, as the
        // ACTION_GET_CONTENT check below confirms.
        click(register, R.id.id_iv_reg_ico_camera);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Each for-result record is consumed in turn, first the album's, then the crop's started
        // in response to the album result.
        Intent album = shadowOf(register).getNextStartedActivityForResult().intent;
        shadowOf(register).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(register).getNextStartedActivityForResult().intent;
        // No crop app runs, so the picture is copied to the crop's EXTRA_OUTPUT path where the
        // screen expects the cropped file.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(picture.toPath(), cropped.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(register).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Both requests also sit in the plain started-activity queue; it yields the crop intent
        // before the album one.
        assertEquals("com.android.camera.action.CROP", shadowOf(register).getNextStartedActivity().getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(register).getNextStartedActivity().getAction());

        click(register, R.id.reg_tv_finish);
        assertEquals(HomeActivity.class.getName(), awaitStarted(register).getComponent().getClassName());
        String avatar = UserBizService.getInstance().loadUserByUserId(AppSession.userId, true).getImgUserHead();
        // An avatar URL under the backend's root means the picture was uploaded there.
        assertTrue(avatar, avatar.startsWith(TestBackend.start().getRoot()));
        // read() returns -1 only at end of stream, so a value of 0 or more shows the URL serves at
        // least one byte.
        assertTrue(new URL(avatar).openStream().read() >= 0);
    }

    @Test
    public void loginByEmailStoresTheSessionAndGoesHome() throws Exception {
        registerByEmail("login@runner.example", "Zhao Liu");
        // Registration leaves a session behind; clearing it makes the login below produce a fresh
        // one.
        forgetSession();

        LoginActivity_V2 login = logIn("login@runner.example", "secret1");

        assertEquals(HomeActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
        // A non-empty stored serial shows that the login stored a session.
        assertTrue(PreferenceHelper.getString(AppSession.appContext, "serial").length() > 0);
        assertEquals(AppSession.userId, PreferenceHelper.getString(AppSession.appContext, "user_id"));
    }

    @Test
    public void aWrongPasswordShowsTheLoginError() throws Exception {
        // Registered with "secret1", then logged in with "secret2", so only the password differs.
        registerByEmail("wrong@runner.example", "Sun Qi");
        forgetSession();

        LoginActivity_V2 login = logIn("wrong@runner.example", "secret2");

        String error = login.getString(R.string.login_error);
        // The error toast comes after the backend refuses, so it is awaited.
        TestBackend.await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // Still null because forgetSession removed it and the refused login stored nothing.
        assertNull(PreferenceHelper.getString(AppSession.appContext, "serial"));
    }

    @Test
    public void loginRefusesEmptyOrMalformedInputBeforeSendingIt() {
        LoginActivity_V2 login = Robolectric.buildActivity(LoginActivity_V2.class).setup().get();
        // Each row is email, password and expected toast; all are caught on the screen before any
        // request, so the looper idle in click is enough and no await is needed.
        String[][] cases = {{"", "secret1", login.getString(R.string.reg_no_email)},
                {"not-an-email", "secret1", login.getString(R.string.reg_error_email)},
                {"a@b.example", "", login.getString(R.string.login_pass_null)},
                {"a@b.example", "123", login.getString(R.string.login_pass_error)}};
        // The same screen is reused; each case overwrites both fields, so no case depends on the
        // one before it.
        for (String[] c : cases) {
            type(login, R.id.login_et_email, c[0]);
            type(login, R.id.login_et_pwd, c[1]);
            click(login, R.id.id_iv_login);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // After all four refused cases, nothing may have been started.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginByPhoneWithPasswordGoesHome() throws Exception {
        // The phone account is created first, then its session is dropped, so the phone login
        // below must authenticate against the backend.
        registerByPhone("13900139000");
        forgetSession();

        LoginByPhoneActivity login = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        type(login, R.id.id_et_login_name, "13900139000");
        type(login, R.id.id_et_login_pwd, "secret1");
        click(login, R.id.id_tv_login);

        assertEquals(HomeActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
        assertEquals(AppSession.serial, PreferenceHelper.getString(AppSession.appContext, "serial"));
    }

    @Test
    public void registerByPhoneFromTheLauncherWithTheCodeTheServerSent() throws Exception {
        assertEquals(HomeActivity.class.getName(), registerByPhone("13800138000").getComponent().getClassName());
        assertEquals(AppSession.serial, PreferenceHelper.getString(AppSession.appContext, "serial"));
    }

    @Test
    public void snsSignInOfANewUserRegistersWithTheNameTyped() throws Exception {
        // Starts without a session, so the social sign-in must create the user.
        forgetSession();
        LoginActivity_V2 login = Robolectric.buildActivity(LoginActivity_V2.class).setup().get();
        AppSession.snsUserId = "fb" + System.nanoTime();   // the platform's grant, as SnsAuthListener keeps it
        AppSession.accessToken = "token";
        AppSession.loginType = "fb";
        AppSession.snsUserName = "Li Si";
        // The callback is invoked directly with the grant already in AppSession, in place of a
        // real platform sign-in.
        login.SnsCallBack(1);
        Intent snsLogin = awaitStarted(login);

        SnsLoginActivity_ sns = Robolectric.buildActivity(SnsLoginActivity_.class, snsLogin).setup().get();
        // The bind tip opens the bind screen, which is only checked not to bounce back without a
        // session.
        click(sns, R.id.id_sns_login_tv_tip_bind);
        SnsBindActivity_ bind = Robolectric.buildActivity(SnsBindActivity_.class,
                shadowOf(sns).getNextStartedActivity()).setup().get();
        assertNull(shadowOf(bind).getNextStartedActivity());   // not sent back to the start without a session

        // A second screen built from the same intent does the registration, since the first was
        // left for the bind branch.
        SnsLoginActivity_ register = Robolectric.buildActivity(SnsLoginActivity_.class, snsLogin).setup().get();
        type(register, R.id.id_sns_login_et_name, "Swift Two");   // the nickname typed over the platform's
        click(register, R.id.id_sns_login_rl_btn_ok);
        Intent home = awaitStarted(register);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The autologin call returns the backend's user record, which must carry the typed name
        // and not the platform's snsUserName.
        JSONObject user = TestBackend.post("/services/mobile/user/autologin.api");
        assertEquals("Swift Two", user.getString("name"));
        assertEquals("Swift Two", UserBizService.getInstance().loadUserByUserId(AppSession.userId, true).getUserNickName());
        assertEquals("Swift Two", ((TextView) Robolectric.buildActivity(HomeActivity.class, home).setup().get()
                .findViewById(R.id.id_home_iv_user_name)).getText().toString());
        // No birthday was given, so the backend must hold none.
        assertNull(user.get("birthday"));
    }

    @Test
    public void registerByEmailOnTheRegisterScreenTakesThePasswordOnlyWhenTypedTheSameTwice() throws Exception {
        forgetSession();
        FlashActivity_V2 flash = Robolectric.buildActivity(FlashActivity_V2.class).setup().get();
        click(flash, R.id.id_flash_tv_register);
        RegisterActivity_V2 register = Robolectric.buildActivity(RegisterActivity_V2.class,
                shadowOf(flash).getNextStartedActivity()).setup().get();
        // Switches the register screen to its email form.
        click(register, R.id.id_tv_by_email);
        type(register, R.id.id_et_register_email, "twice@runner.example");
        type(register, R.id.id_et_register_email_pwd, "secret1");
        // The confirmation differs from the password, so the next step must be refused.
        type(register, R.id.id_et_register_email_confirm_pwd, "secret2");
        click(register, R.id.id_tv_next_step);
        TextView error = (TextView) register.findViewById(R.id.id_tv_err_email_pwd_confirm);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(register.getString(R.string.register_pwd_differ), error.getText().toString());
        ViewFlipper steps = (ViewFlipper) register.findViewById(R.id.id_vf_main);
        // The ViewFlipper stays on child 0, the credentials step, while the passwords differ.
        assertEquals(0, steps.getDisplayedChild());

        type(register, R.id.id_et_register_email_confirm_pwd, "secret1");
        click(register, R.id.id_tv_next_step);
        // With matching passwords the flipper moves to child 1, where the name is typed.
        assertEquals(1, steps.getDisplayedChild());
        type(register, R.id.id_et_register_name, "Chen Shi");
        click(register, R.id.id_tv_email_complete);
        assertEquals(HomeActivity.class.getName(), awaitStarted(register).getComponent().getClassName());

        forgetSession();
        // A login with the password typed twice must succeed, which shows that this password was
        // stored.
        LoginActivity_V2 login = logIn("twice@runner.example", "secret1");
        assertEquals(HomeActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
    }

    @Test
    public void findPasswordByEmail() throws Exception {
        registerByEmail("forgot@runner.example", "Wu Jiu");

        // The user registered above is still known to the backend, so the reset request can
        // succeed.
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        type(find, R.id.fp_et_email, "forgot@runner.example");
        click(find, R.id.fp_tv_reset);

        String success = find.getString(R.string.find_pwd_success_by_email);
        // The success toast appears only after the backend answers, hence the await.
        TestBackend.await(() -> success.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void visitorModeStaysLocalAndLogsOutToTheStart() throws Exception {
        forgetSession();
        FlashActivity_V2 flash = Robolectric.buildActivity(FlashActivity_V2.class).setup().get();
        // The visitor button starts two screens, the visitor settings and home, without asking the
        // backend.
        click(flash, R.id.id_flash_tv_visitor);
        Intent settings = shadowOf(flash).getNextStartedActivity();
        Intent home = shadowOf(flash).getNextStartedActivity();
        assertEquals(VisitorSetting.class.getName(), settings.getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Visitor mode uses the local user id "-1".
        assertEquals("-1", AppSession.userId);

        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals(flash.getString(R.string.flash_visitor_name),
                ((TextView) homeActivity.findViewById(R.id.id_home_iv_user_name)).getText().toString());

        VisitorSetting visitor = Robolectric.buildActivity(VisitorSetting.class, settings).setup().get();
        TextView sex = (TextView) visitor.findViewById(R.id.id_profile_setting_tv_sex);
        String shown = sex.getText().toString();
        click(visitor, R.id.id_profile_setting_rl_sex);   // the picker, confirmed as it opens
        // The finish button is pressed as soon as the picker opens, so nothing is changed and the
        // shown sex must stay the same.
        shadowOf(visitor.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_tv_selected_finish).performClick();
        assertEquals(shown, sex.getText().toString());

        // Logging out returns to the launcher and clears the in-memory user id back to null.
        click(visitor, R.id.id_tv_login_out);
        assertEquals(FlashActivity_V2.class.getName(), shadowOf(visitor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, AppSession.userId);
    }

    @Test
    public void aScreenWithoutSessionSendsBackToTheStart() {
        forgetSession();
        // With no session, home redirects during setup, so the intent is read without waiting.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(FlashActivity_V2.class.getName(), start.getComponent().getClassName());
        // The USER_NO_VALID extra tells the launcher why it was reopened.
        assertTrue(start.getBooleanExtra("USER_NO_VALID", false));
    }
}
