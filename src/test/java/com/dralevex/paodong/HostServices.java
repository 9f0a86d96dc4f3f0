package com.dralevex.paodong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.dralevex.paodong.service.BackgroundService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part of binding: Android hands a screen that binds BackgroundService the service's own binder. */
public final class HostServices {

    /**
     * Creates the real BackgroundService and registers its onBind binder for its component; returns the service.
     * The phone's media player plays the service's bundled clips (each a second long).
     */
    public static BackgroundService bindBackgroundService() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BackgroundService.class);
        BackgroundService service = Robolectric.buildService(BackgroundService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BackgroundService.class),
                service.onBind(intent));
        return service;
    }
}
