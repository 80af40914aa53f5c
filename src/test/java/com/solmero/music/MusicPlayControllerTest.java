/*
 * Drives MusicPlayController through init, pause, resume and destroy against the MusicPlayService
 * that MusicDevice binds in, checking the service's MediaPlayer at each step. Init starts the
 * service at once but plays only after five seconds of main-looper time, when music/bgmusic.wav
 * appears in the files directory. Destroy releases the player and unbinds, and if it comes before
 * the five seconds the play never happens. With debug_music off in the meta-data, init starts no
 * service.
 */
package com.solmero.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayControllerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void playsTheAssetAfterFiveSecondsAndFollowsTheLifecycle() {
        MusicPlayService service = MusicDevice.install(app);
        MusicPlayController controller = MusicPlayController.getInstance();
        controller.init(app);
        assertTrue(shadowOf(app).getNextStartedService().getComponent().getClassName()
                .endsWith("MusicPlayService"));

        // Four seconds in, the file is not written yet. One more second crosses the five-second
        // mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(new File(app.getFilesDir(), "music/bgmusic.wav").exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A WAV header takes 44 bytes, so a length above 44 means sample data was written too.
        assertTrue(new File(app.getFilesDir(), "music/bgmusic.wav").length() > 44);
        assertTrue(service.mMediaPlayer.isPlaying());
        assertTrue(service.mMediaPlayer.isLooping());

        controller.onPause();
        assertFalse(service.mMediaPlayer.isPlaying());
        controller.onResume();
        assertTrue(service.mMediaPlayer.isPlaying());

        controller.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.mMediaPlayer).getState());
        // Exactly one connection is unbound, the music service's.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void destroyBeforeTheTimerCancelsThePlay() {
        MusicPlayService service = MusicDevice.install(app);
        MusicPlayController controller = MusicPlayController.getInstance();
        controller.init(app);
        // Destroy comes two seconds in, and the five seconds that follow take the clock past the
        // timer, yet no file appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.onDestroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(new File(app.getFilesDir(), "music/bgmusic.wav").exists());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.mMediaPlayer).getState());
    }

    @Test
    public void startsNoServiceWhenDebugMusicIsOff() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putBoolean("debug_music", false);
        MusicPlayController.getInstance().init(app);
        assertNull(shadowOf(app).getNextStartedService());
        // With no service started, onDestroy unbinds nothing.
        MusicPlayController.getInstance().onDestroy();
        assertTrue(shadowOf(app).getUnboundServiceConnections().isEmpty());
    }
}
