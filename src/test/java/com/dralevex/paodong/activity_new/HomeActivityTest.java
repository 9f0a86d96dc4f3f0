/*
 * Tests that home shows the weather for the city it receives by broadcast. Before each test a
 * local user with remote id "88" is saved and its login stored in the preferences, while
 * AppSession.userId is nulled so home must restore the session from storage. Sending the broadcast
 * makes home ask the backend for that city's weather, and the test waits for the reply to show in
 * the location label.
 */
package com.dralevex.paodong.activity_new;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.HostServices;
import com.dralevex.paodong.TestBackend;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.model.entity.dto.UserDto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen: the stored session, the user and the weather of the city located. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Besides starting the backend, sets up a login that exists only in local storage, so home
     * restores it.
     */
    @Before
    public void storedLogin() {
        TestBackend.start();
        HostServices.bindBackgroundService();
        UserDto user = new UserDto();
        user.setRemoteId("88");
        user.setUserNickName("Li Si");
        user.setUserInfo(new UserDto.Info());
        UserBizService.getInstance().saveUserByDto(user, null);
        PreferenceHelper.putString(RuntimeEnvironment.getApplication(), "user_id", "88");
        PreferenceHelper.putString(RuntimeEnvironment.getApplication(), "serial", "s88");
        // Only the user id is nulled; home must read it back from the stored "user_id" to accept
        // the session.
        AppSession.userId = null;
    }

    @Test
    public void theWeatherOfTheLocatedCityIsShown() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // what WeatherLocator broadcasts once it has located the phone
        home.sendBroadcast(new Intent("ACTION_WEATHER").putExtra("city", "\u5317\u4eac"));

        final TextView location = (TextView) home.findViewById(R.id.id_home_tv_loc);
        // Waits until the label ends with the expected suffix, the sign that the weather reply has
        // arrived.
        TestBackend.await(() -> location.getText().toString().endsWith("\u2103"));
        // The label joins the broadcast city and the backend's temperature with one space.
        assertEquals("\u5317\u4eac 26\u2103", location.getText().toString());
    }
}
