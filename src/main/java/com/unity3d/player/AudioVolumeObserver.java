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
    void onAudioVolumeChanged(int i);
  }

  private final class SettingsVolumeObserver extends ContentObserver {
    private final AudioManager audioManager;
    private int lastVolume;
    private final VolumeChangeListener listener;
    private final int streamType;

    public SettingsVolumeObserver(Handler handler, AudioManager audioManager, int streamType, VolumeChangeListener listener) {
      super(handler);
      this.audioManager = audioManager;
      // Always watches stream 3, which is AudioManager.STREAM_MUSIC, whatever streamType is
      // passed.
      this.streamType = 3;
      this.listener = listener;
      // The starting volume is the baseline, so the first callback fires only on a real change.
      this.lastVolume = audioManager.getStreamVolume(3);
    }

    @Override
    public final boolean deliverSelfNotifications() {
      return super.deliverSelfNotifications();
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
      AudioManager audioManager = this.audioManager;
      if (audioManager != null && this.listener != null) {
        int streamVolume = audioManager.getStreamVolume(this.streamType);
        // The system settings URI fires for unrelated settings too, so only a changed volume is
        // reported.
        if (streamVolume != this.lastVolume) {
          this.lastVolume = streamVolume;
          this.listener.onAudioVolumeChanged(streamVolume);
        }
      }
    }
  }

  public AudioVolumeObserver(Context context) {
    this.context = context;
    // "audio" is the value of Context.AUDIO_SERVICE.
    this.audioManager = (AudioManager) context.getSystemService("audio");
  }

  public final void unregister() {
    // The field is cleared, so a second call does nothing.
    if (this.volumeObserver != null) {
      this.context.getContentResolver().unregisterContentObserver(this.volumeObserver);
      this.volumeObserver = null;
    }
  }

  public final void register(VolumeChangeListener listener) {
    // The Handler binds to the calling thread's Looper, so register needs a Looper thread, and
    // onChange runs there.
    Handler handler = new Handler();
    SettingsVolumeObserver settingsVolumeObserver = new SettingsVolumeObserver(handler, this.audioManager, 3, listener);
    this.volumeObserver = settingsVolumeObserver;
    // With descendants on, changes to any individual system setting reach this observer.
    this.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this.volumeObserver);
  }
}
