package com.solmero.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The device's part that Robolectric leaves to a test: a playable source and a bound service. */
public final class MusicDevice {
    private MusicDevice() {
    }

    public static MusicPlayService install(Application app) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MusicPlayService service = Robolectric.buildService(MusicPlayService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicPlayService.class), service.onBind(null));
        return service;
    }
}
