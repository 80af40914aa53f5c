package team.teagames.dinoidlemerge;

import android.app.Activity;
import android.os.Bundle;

import com.solmero.music.MusicPlayController;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends Activity {
    private UnityPlayer unityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unityPlayer = new UnityPlayer(this);
        MusicPlayController.getInstance().init(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MusicPlayController.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        MusicPlayController.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        MusicPlayController.getInstance().onDestroy();
        unityPlayer.destroy();
        super.onDestroy();
    }
}
