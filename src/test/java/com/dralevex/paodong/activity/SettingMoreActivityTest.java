/*
 * Checks that a run recorded by a newly registered user is uploaded from the More settings screen.
 * The test drives a free run through the background service's binder interface, then checks that
 * the stored Running row carries the session's remote user id. It then clicks the upload-records
 * entry and waits until the run gets a remote id. Finally the backend's running list must hold
 * exactly one run, with that id.
 */
package com.dralevex.paodong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.dralevex.mobile.R;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.HostServices;
import com.dralevex.paodong.TestBackend;
import com.dralevex.paodong.activity_new.AccountJobsTest;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.model.database.Running;
import com.dralevex.paodong.service.BackgroundService;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** More settings against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingMoreActivityTest {

    @Before
    public void startBackend() {
        // Started before each test, because both the registration and the upload post to it.
        TestBackend.start();
    }

    @Test
    public void uploadsTheRunsTheNewUserSaved() throws Exception {
        AccountJobsTest.registerByEmail("runs@owner.example", "Li Si");
        // a free run, started and stopped through the service as the run screens do
        BackgroundService service = HostServices.bindBackgroundService();
        // The binder from onBind is wrapped as a BackgroundService2, so the run starts and stops
        // through the interface a bound client uses.
        BackgroundService2 runs = BackgroundService2.Stub.asInterface(service.onBind(new Intent(service, BackgroundService.class)));
        runs.startRunFree(1, "");
        runs.stopRunning();
        // Runs the tasks queued on the main looper before the database is queried, so anything the
        // stop posted there has finished.
        shadowOf(Looper.getMainLooper()).idle();
        Running run = Realm.getDefaultInstance().where(Running.class).equalTo("userId", AppSession.userId).findFirst();
        assertEquals(AppSession.userRemoteId, run.getUserRemoteId());

        SettingMoreActivity more = Robolectric.buildActivity(SettingMoreActivity_.class).setup().get();
        more.findViewById(R.id.id_setting_tv_upload_records).performClick();
        // A non-null remote id is the sign that the backend answered the upload; asserting at once
        // would race it.
        TestBackend.await(() -> run.getRemoteId() != null);
        JSONArray held = TestBackend.post("/services/mobile/running/list.api").getJSONArray("runnings");
        // Exactly one run is expected, because this user recorded only one.
        assertEquals(1, held.size());
        assertEquals(run.getRemoteId(), held.getJSONObject(0).getString("id"));
    }
}
