package team.teagames.dinoidlemerge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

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

/** The app's start, as README's start command runs it: the log goes to the terminal. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsTheMusicAndFollowsTheLifecycle() {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        MusicPlayService service = MusicDevice.install(app);

        ActivityController<MainActivity> activity =
                Robolectric.buildActivity(MainActivity.class).create().start().resume();
        assertEquals(MusicPlayService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(service.mMediaPlayer.isPlaying());

        activity.pause();
        assertFalse(service.mMediaPlayer.isPlaying());
        activity.resume();
        assertTrue(service.mMediaPlayer.isPlaying());

        activity.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.mMediaPlayer).getState());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
