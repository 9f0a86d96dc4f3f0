package com.dralevex.paodong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.dralevex.paodong.service.BackgroundService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host's part of binding: Android hands a screen that binds BackgroundService the service's own binder. */
public final class HostServices {

    /** Creates the real BackgroundService and registers its onBind binder for its component; returns the service. */
    public static BackgroundService bindBackgroundService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BackgroundService.class);
        BackgroundService service = Robolectric.buildService(BackgroundService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BackgroundService.class),
                service.onBind(intent));
        return service;
    }
}
