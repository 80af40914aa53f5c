package team.teagames.dinoidlemerge;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.belrorix.adkit.config.AdKitCircumstanceEngineConfigsBinding;
import com.belrorix.adkit.config.AdKitCofDataSyncer_Factory;
import com.belrorix.adkit.config.AdKitConfigsSetting;
import com.belrorix.adkit.config.AdKitConfigurationProvider;
import com.belrorix.adkit.internal.C2;
import com.belrorix.adkit.internal.Dc;
import com.belrorix.adkit.internal.F2;
import com.belrorix.adkit.internal.Fc;
import com.belrorix.adkit.internal.J9;
import com.belrorix.adkit.internal.L5;
import com.belrorix.adkit.internal.L9;
import com.belrorix.adkit.internal.M;
import com.belrorix.adkit.internal.S0;
import com.belrorix.adkit.internal.T0;
import com.belrorix.adkit.internal.T5;
import com.belrorix.adkit.internal.j0;
import com.belrorix.adkit.internal.y2;
import com.belrorix.adkit.internal.z2;
import com.belrorix.adkit.network.AdKitHttpClient;
import com.solmero.music.MusicPlayController;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;

import okhttp3.OkHttpClient;

public class MainActivity extends Activity {
    private UnityPlayer unityPlayer;
    private final M adKitDisposables = new M();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unityPlayer = new UnityPlayer(this);
        MusicPlayController.getInstance().init(getApplication());
        startAdKit();
    }

    /**
     * Builds the ad kit on the "adkit" preferences and starts its COF sync.
     */
    private void startAdKit() {
        SharedPreferences preferences = getSharedPreferences("adkit", MODE_PRIVATE);
        L5 engine = new L5(preferences, Collections.singletonList(new AdKitCircumstanceEngineConfigsBinding()));
        AdKitConfigsSetting settings = new AdKitConfigsSetting(engine, BuildConfig.APPLICATION_ID);
        AdKitConfigurationProvider provider = new AdKitConfigurationProvider(engine, new y2());
        C2 logger = new C2();
        F2 schedulers = new F2();
        AdKitHttpClient httpClient = new AdKitHttpClient(() -> new T0(new OkHttpClient()), new j0(), Dc::new,
                new z2(), new S0(), new y2(), schedulers, logger, settings, new L9(), new Fc(logger));
        T5 syncer = new T5(engine, httpClient, settings, provider);
        adKitDisposables.addDisposable(AdKitCofDataSyncer_Factory.create(() -> engine, () -> syncer,
                () -> new J9(preferences), () -> adKitDisposables, () -> schedulers, () -> logger)
                .get().startSync().subscribe());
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
        adKitDisposables.dispose();
        super.onDestroy();
    }
}
