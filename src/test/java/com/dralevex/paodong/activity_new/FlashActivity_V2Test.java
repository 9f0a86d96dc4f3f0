/*
 * Tests the launcher, FlashActivity_V2. Without a stored login it stays put, and each of its
 * buttons starts the matching sign-in, register or visitor screen. A stored login that the backend
 * accepts leads to home; one it refuses is removed from storage. A fresh app start is imitated by
 * nulling AppSession's fields while leaving the preferences, because the launcher restores the
 * session from those preferences.
 */
package com.dralevex.paodong.activity_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.HostServices;
import com.dralevex.paodong.TestBackend;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher leads to the sign-in screens, or with a stored login to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class FlashActivity_V2Test {

    /**
     * Runs before each test so the launcher's login check has a backend and the background service
     * is bound.
     */
    @Before
    public void startBackend() {
        TestBackend.start();
        HostServices.bindBackgroundService();
    }

    @Test
    public void withoutLoginTheLauncherOffersTheSignInScreens() {
        FlashActivity_V2 flash = Robolectric.buildActivity(FlashActivity_V2.class).setup().get();
        // With no login stored, setup starts nothing and the launcher waits for a button.
        assertNull(shadowOf(flash).getNextStartedActivity());

        flash.findViewById(R.id.id_flash_tv_login).performClick();
        assertEquals(LoginActivity_V2.class.getName(), shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
        flash.findViewById(R.id.id_flash_tv_login_by_phone).performClick();
        assertEquals(LoginByPhoneActivity.class.getName(), shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
        flash.findViewById(R.id.id_flash_tv_register).performClick();
        assertEquals(RegisterActivity_V2.class.getName(), shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
        // The visitor button starts two screens, read here as the visitor settings first and then
        // home.
        flash.findViewById(R.id.id_flash_tv_visitor).performClick();
        assertEquals(VisitorSetting.class.getName(), shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoredLoginLandsOnTheHomeScreenWithTheUsersName() throws Exception {
        // Registers a user whose login stays stored in the preferences; the session fields are
        // nulled below.
        TestBackend.signUp("Zhang San");
        // a new start: only the stored preferences are left
        String remoteId = AppSession.userRemoteId;
        AppSession.userId = null;
        AppSession.userRemoteId = null;
        AppSession.serial = null;

        FlashActivity_V2 flash = Robolectric.buildActivity(FlashActivity_V2.class).setup().get();
        // The launcher checks the stored login with the backend asynchronously, so home is
        // awaited.
        TestBackend.await(() -> shadowOf(flash).peekNextStartedActivity() != null);
        Intent next = shadowOf(flash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(remoteId, AppSession.userRemoteId);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals("Zhang San", ((TextView) home.findViewById(R.id.id_home_iv_user_name)).getText().toString());
    }

    @Test
    public void aRefusedStoredLoginStaysOnTheLauncherWithTheLoginCleared() throws Exception {
        // a login the backend no longer knows
        PreferenceHelper.putString(AppSession.appContext, "user_id", "5");
        // The stored serial must be one the backend does not accept.
        PreferenceHelper.putString(AppSession.appContext, "serial", "expired");
        AppSession.userId = null;
        AppSession.serial = null;

        FlashActivity_V2 flash = Robolectric.buildActivity(FlashActivity_V2.class).setup().get();
        // The stored serial turning null is the sign that the backend's refusal was handled.
        TestBackend.await(() -> PreferenceHelper.getString(flash, "serial") == null);
        // After the refusal the launcher starts no screen and stays where it is.
        assertNull(shadowOf(flash).getNextStartedActivity());
        assertNull(PreferenceHelper.getString(flash, "user_id"));
        // The in-memory serial becomes the empty string, not null, and is checked exactly.
        assertEquals("", AppSession.serial);
    }
}
