/*
 * Builds the same ad kit object graph as the app's start for Robolectric tests and exposes each
 * piece, so tests can seed preferences, run the syncer and inspect the engine and provider. The
 * scheduler parameter lets a test substitute a TestScheduler for the real computation threads.
 * Every graph opens the same "adkit" preferences file, so a second graph in one test sees the
 * values the first stored.
 */
package com.belrorix.adkit

import android.content.Context
import com.belrorix.adkit.config.AdKitCircumstanceEngineConfigsBinding
import com.belrorix.adkit.config.AdKitCofDataSyncer_Factory
import com.belrorix.adkit.config.AdKitConfigsSetting
import com.belrorix.adkit.config.AdKitConfigurationProvider
import com.belrorix.adkit.internal.AdRequestHttpInterfaceFactory
import com.belrorix.adkit.internal.AdsConfigurationProvider
import com.belrorix.adkit.internal.CircumstanceEngine
import com.belrorix.adkit.internal.CircumstanceEngineSyncer
import com.belrorix.adkit.internal.Clock
import com.belrorix.adkit.internal.DeviceIdProvider
import com.belrorix.adkit.internal.DeviceInfoSupplierApi
import com.belrorix.adkit.internal.DisposableManager
import com.belrorix.adkit.internal.Graphene
import com.belrorix.adkit.internal.GrapheneLite
import com.belrorix.adkit.internal.HeaderInjector
import com.belrorix.adkit.internal.IssuesReporter
import com.belrorix.adkit.internal.Logger
import com.belrorix.adkit.internal.SchedulersProvider
import com.belrorix.adkit.network.AdKitHttpClient
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment

/** The ad kit joined as the app's start joins it, on the "adkit" preferences. */
class AdKitGraph(scheduler: SchedulersProvider = SchedulersProvider()) {
    val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("adkit", Context.MODE_PRIVATE)!!
    val logger = Logger()
    val engine = CircumstanceEngine(preferences, listOf(AdKitCircumstanceEngineConfigsBinding()))
    /**
     * The package name is written literally here, where the app passes BuildConfig.APPLICATION_ID.
     */
    val settings = AdKitConfigsSetting(engine, "team.teagames.dinoidlemerge")
    val provider = AdKitConfigurationProvider(engine, Clock())
    val httpClient = AdKitHttpClient(
        { AdRequestHttpInterfaceFactory(OkHttpClient()) }, IssuesReporter(), { Graphene() }, AdsConfigurationProvider(),
        HeaderInjector(), Clock(), scheduler, logger, settings, DeviceInfoSupplierApi(), GrapheneLite(logger)
    )
    /**
     * Tests dispose this to end the sync work, as onDestroy does in the app.
     */
    val disposables = DisposableManager()
    /**
     * The syncer provider builds a new CircumstanceEngineSyncer on each call, where the app shares
     * one instance.
     */
    val syncer = AdKitCofDataSyncer_Factory.create(
        { engine }, { CircumstanceEngineSyncer(engine, httpClient, settings, provider) }, { DeviceIdProvider(preferences) },
        { disposables }, { scheduler }, { logger }
    ).get()!!
}
