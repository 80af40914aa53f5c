/*
 * Reports changes in the music stream volume to a listener. It watches the system settings URI,
 * including its descendants, and compares the current volume with the last one seen. register
 * builds an observer bound to a Handler on the calling thread and registers it, and unregister
 * removes that observer. The no-argument Handler constructor needs the calling thread to have a
 * Looper.
 */
package com.unity3d.player;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

final class AudioVolumeObserver {
  private final Context context;
  private final AudioManager audioManager;
  private SettingsVolumeObserver volumeObserver;

  public interface VolumeChangeListener {
    void onAudioVolumeChanged(int volume);
  }

  private final class SettingsVolumeObserver extends ContentObserver {
    private final AudioManager audioManager;
    private int lastVolume;
    private final VolumeChangeListener listener;
    private final int streamType;

    public SettingsVolumeObserver(Handler handler, AudioManager audioManager, int streamType, VolumeChangeListener listener) {
      super(handler);
      this.audioManager = audioManager;
      // Always watches STREAM_MUSIC, whatever streamType is passed.
      this.streamType = AudioManager.STREAM_MUSIC;
      this.listener = listener;
      // Captures a baseline at construction, so the first settings change reports only a real
      // volume difference.
      this.lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public final boolean deliverSelfNotifications() {
      return super.deliverSelfNotifications();
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
      if (this.audioManager != null && this.listener != null) {
        int streamVolume = this.audioManager.getStreamVolume(this.streamType);
        // Settings notifications fire for any setting, so the listener is called only when the
        // volume differs. For example, with lastVolume 5, an unrelated change that reads 5 is
        // ignored, while a change to 6 reports 6.
        if (streamVolume != this.lastVolume) {
          this.lastVolume = streamVolume;
          this.listener.onAudioVolumeChanged(streamVolume);
        }
      }
    }
  }

  public AudioVolumeObserver(Context context) {
    this.context = context;
    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }

  public final void unregister() {
    if (this.volumeObserver != null) {
      // Clearing the field after unregistering makes a second unregister call do nothing.
      this.context.getContentResolver().unregisterContentObserver(this.volumeObserver);
      this.volumeObserver = null;
    }
  }

  public final void register(VolumeChangeListener listener) {
    Handler handler = new Handler();
    this.volumeObserver = new SettingsVolumeObserver(handler, this.audioManager, AudioManager.STREAM_MUSIC, listener);
    this.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this.volumeObserver);
  }
}
