/*
 * Hosts a Unity player, drives the music controller through the activity's lifecycle, and wires
 * the ad kit by hand. onCreate builds Unity, sets up music and starts the ad kit's config sync.
 * onResume and onPause forward to music, and onDestroy tears down music, Unity and the ad kit
 * subscriptions in that order. The ad kit objects share one preferences file and one circumstance
 * engine, so synced settings and the device id live in the same store.
 */
package team.teagames.dinoidlemerge;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.belrorix.adkit.config.AdKitCircumstanceEngineConfigsBinding;
import com.belrorix.adkit.config.AdKitCofDataSyncer_Factory;
import com.belrorix.adkit.config.AdKitConfigsSetting;
import com.belrorix.adkit.config.AdKitConfigurationProvider;
import com.belrorix.adkit.internal.AdRequestHttpInterfaceFactory;
import com.belrorix.adkit.internal.AdsConfigurationProvider;
import com.belrorix.adkit.internal.CircumstanceEngine;
import com.belrorix.adkit.internal.CircumstanceEngineSyncer;
import com.belrorix.adkit.internal.Clock;
import com.belrorix.adkit.internal.DeviceIdProvider;
import com.belrorix.adkit.internal.DeviceInfoSupplierApi;
import com.belrorix.adkit.internal.DisposableManager;
import com.belrorix.adkit.internal.Graphene;
import com.belrorix.adkit.internal.GrapheneLite;
import com.belrorix.adkit.internal.HeaderInjector;
import com.belrorix.adkit.internal.IssuesReporter;
import com.belrorix.adkit.internal.Logger;
import com.belrorix.adkit.internal.SchedulersProvider;
import com.belrorix.adkit.network.AdKitHttpClient;
import com.solmero.music.MusicPlayController;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;

import okhttp3.OkHttpClient;

public class MainActivity extends Activity {
    private UnityPlayer unityPlayer;
    /**
     * Exists from construction so startAdKit can add to it. It is also handed to the syncer
     * factory, so onDestroy's dispose reaches everything kept here.
     */
    private final DisposableManager adKitDisposables = new DisposableManager();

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
        CircumstanceEngine engine = new CircumstanceEngine(preferences,
                Collections.singletonList(new AdKitCircumstanceEngineConfigsBinding()));
        AdKitConfigsSetting settings = new AdKitConfigsSetting(engine, BuildConfig.APPLICATION_ID);
        AdKitConfigurationProvider provider = new AdKitConfigurationProvider(engine, new Clock());
        Logger logger = new Logger();
        SchedulersProvider schedulers = new SchedulersProvider();
        // The provider makes a new OkHttpClient on each get, and BaseHttpClient calls get once per
        // request.
        AdKitHttpClient httpClient = new AdKitHttpClient(() -> new AdRequestHttpInterfaceFactory(new OkHttpClient()),
                new IssuesReporter(), Graphene::new, new AdsConfigurationProvider(), new HeaderInjector(), new Clock(),
                schedulers, logger, settings, new DeviceInfoSupplierApi(), new GrapheneLite(logger));
        // Reads its init URL through the same settings and engine, so a synced URL applies to
        // later syncs.
        CircumstanceEngineSyncer syncer = new CircumstanceEngineSyncer(engine, httpClient, settings, provider);
        // The sync's disposable is kept so that onDestroy cancels a sync that is still running.
        adKitDisposables.addDisposable(AdKitCofDataSyncer_Factory.create(() -> engine, () -> syncer,
                () -> new DeviceIdProvider(preferences), () -> adKitDisposables, () -> schedulers, () -> logger)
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
        // A CompositeDisposable disposes anything added after this at once.
        adKitDisposables.dispose();
        super.onDestroy();
    }
}
