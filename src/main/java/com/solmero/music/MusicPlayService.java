/*
 * Owns a MediaPlayer and exposes it to the controller through the in-process binder MusicBind.
 * onCreate builds an empty player and the binder, onBind returns that same binder to each client,
 * and onDestroy releases whichever player is current. Each MusicBind method acts on the service's
 * mMediaPlayer field, and playMusicForSrc swaps that field for a new looping player built for a
 * given URI.
 */
package com.solmero.music;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import java.io.IOException;

public class MusicPlayService extends Service {
    public MediaPlayer mMediaPlayer;
    private MusicBind mBind;

    @Override
    public void onCreate() {
        super.onCreate();
        // This first player has no data source; playMusicForSrc stops and releases it before
        // installing a playable one.
        mMediaPlayer = new MediaPlayer();
        mBind = new MusicPlayService.MusicBind(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBind;
    }

    @Override
    public void onDestroy() {
        mMediaPlayer.release();
        super.onDestroy();
    }

    public static class MusicBind extends Binder {
        final MusicPlayService service;

        public MusicBind(MusicPlayService service) {
            this.service = service;
        }

        public void playMusic() {
            try {
                // Exceptions thrown by a player that is unprepared or already released are
                // swallowed, so the call then does nothing.
                if (!service.mMediaPlayer.isPlaying()) {
                    service.mMediaPlayer.start();
                }
            } catch (Exception ex) {
                // 待处理
            }
        }

        public void pauseMusic() {
            try {
                if (service.mMediaPlayer.isPlaying()) {
                    service.mMediaPlayer.pause();
                }
            } catch (Exception ex) {
                // When pausing fails, the player is prepared again so that a later start can
                // succeed.
                try {
                    service.mMediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        public void playMusicForSrc(Uri uri) {
            // The old player is stopped, reset and released before the field is overwritten;
            // otherwise its native resources would stay held.
            service.mMediaPlayer.stop();
            service.mMediaPlayer.reset();
            service.mMediaPlayer.release();
            // Uses the controller's stored context, so MusicPlayController.init must have run
            // first. MediaPlayer.create returns a player that is already prepared, or null if
            // creation fails.
            service.mMediaPlayer = MediaPlayer.create(MusicPlayController.getInstance().mContext, uri);
            service.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Looping makes the track repeat until it is paused or released.
            service.mMediaPlayer.setLooping(true);
            service.mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    LogUtils.logger.e("prepared success.");
                    service.mMediaPlayer.start();
                }
            });
        }

        public boolean isPlaying() {
            return service.mMediaPlayer.isPlaying();
        }

        public int getMusicDuration() {
            // Duration in milliseconds of the current source.
            return service.mMediaPlayer.getDuration();
        }

        public void release() {
            // After release this player cannot be reused; only playMusicForSrc installs a fresh
            // one.
            service.mMediaPlayer.release();
        }
    }
}
