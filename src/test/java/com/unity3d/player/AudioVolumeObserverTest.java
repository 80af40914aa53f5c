/*
 * Checks that UnityPlayer's AudioVolumeObserver passes the music volume on only after a real
 * change to it: a change notified for screen_brightness with the volume unchanged logs nothing,
 * and after destroy nothing is logged at all.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AudioVolumeObserverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audioManager = app.getSystemService(AudioManager.class);

    /**
     * Sets the music volume, notifies a change to the given system setting, then idles the main
     * looper so that the observer's callback has run before the test reads the log.
     */
    private void change(String setting, int musicVolume) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, musicVolume, 0);
        app.getContentResolver().notifyChange(Settings.System.getUriFor(setting), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyARealMusicVolumeChangeReachesTheEngine() {
        int start = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        UnityPlayer player = new UnityPlayer(app);

        change("volume_music", start + 1);
        assertEquals(1, ShadowLog.getLogsForTag("Unity").size());
        assertEquals("music volume changed: " + (start + 1), ShadowLog.getLogsForTag("Unity").get(0).msg);

        change("screen_brightness", start + 1);
        assertEquals(1, ShadowLog.getLogsForTag("Unity").size());

        player.destroy();
        // After destroy, even a real volume change leaves the log at one line.
        change("volume_music", start + 2);
        assertEquals(1, ShadowLog.getLogsForTag("Unity").size());
    }
}
