/*
 * Starts MainActivity under Robolectric with the music service and a local AdServer in place, and
 * follows the app's start end to end. The music service is started, the ad kit's init sync stores
 * the served configs in the adkit preferences, and the music plays after five seconds. A volume
 * change reaches the Unity log tag, and pause, resume and destroy drive the player. The sync is
 * awaited by polling the preferences with real sleeps.
 */
package team.teagames.dinoidlemerge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.solmero.music.MusicDevice;
import com.solmero.music.MusicPlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Map;

import adserver.AdServer;

/** The app's start, as README's start command runs it: the log goes to the terminal. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsTheAdKitTheMusicAndTheVolumeObserver() throws Exception {
        // Robolectric's log also goes to standard output, so the run prints the app's log.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        MusicPlayService service = MusicDevice.install(app);
        AdServer server = new AdServer(Map.of(
                "ad_kit_cof_sync_interval_minutes", "15", "ad_kit_enable_country_logging", "true"));
        SharedPreferences adkit = app.getSharedPreferences("adkit", Context.MODE_PRIVATE);
        // Stored before the activity is created, this URL makes the ad kit send its init request
        // to the local server. The sync then saves that server's configs into these same
        // preferences.
        adkit.edit().putString("ad_kit_default_init_url", server.url(AdServer.INIT_PATH)).commit();

        ActivityController<MainActivity> activity =
                Robolectric.buildActivity(MainActivity.class).create().start().resume();
        assertEquals(MusicPlayService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Polls for about ten seconds at most (1000 tries of 10 ms) until the synced interval
        // appears.
        for (int i = 0; i < 1000 && adkit.getString("ad_kit_cof_sync_interval_minutes", null) == null; i++) {
            Thread.sleep(10);
        }
        assertEquals("15", adkit.getString("ad_kit_cof_sync_interval_minutes", null));
        assertEquals("true", adkit.getString("ad_kit_enable_country_logging", null));
        Log.i("MainActivityTest", "adkit preferences after the sync: " + adkit.getAll());

        // Five seconds of main-looper time pass the music controller's start delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(service.mMediaPlayer.isPlaying());

        AudioManager audioManager = app.getSystemService(AudioManager.class);
        // Raising the music volume by one and notifying volume_music must give exactly one line
        // under the Unity tag.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1, 0);
        app.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("Unity").size());

        activity.pause();
        assertFalse(service.mMediaPlayer.isPlaying());
        activity.resume();
        assertTrue(service.mMediaPlayer.isPlaying());

        activity.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.mMediaPlayer).getState());
        // Destroy releases the player and unbinds the single music service connection.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        server.stop();
    }
}
