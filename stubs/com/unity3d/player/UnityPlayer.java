// Stand-in for the Unity engine's Java player, which this project does not hold: it only
// registers AudioVolumeObserver and hands each volume change on to the "engine", here a log line.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;

public class UnityPlayer {
    private final AudioVolumeObserver audioVolumeObserver;

    public UnityPlayer(Context context) {
        audioVolumeObserver = new AudioVolumeObserver(context);
        audioVolumeObserver.register(volume -> Log.i("Unity", "music volume changed: " + volume));
    }

    public void destroy() {
        audioVolumeObserver.unregister();
    }
}
