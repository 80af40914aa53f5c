package com.belrorix.adkit

import android.content.Context
import com.belrorix.adkit.config.AdKitCircumstanceEngineConfigsBinding
import com.belrorix.adkit.config.AdKitCofDataSyncer_Factory
import com.belrorix.adkit.config.AdKitConfigsSetting
import com.belrorix.adkit.config.AdKitConfigurationProvider
import com.belrorix.adkit.internal.C2
import com.belrorix.adkit.internal.Dc
import com.belrorix.adkit.internal.F2
import com.belrorix.adkit.internal.Fc
import com.belrorix.adkit.internal.J9
import com.belrorix.adkit.internal.L5
import com.belrorix.adkit.internal.L9
import com.belrorix.adkit.internal.M
import com.belrorix.adkit.internal.S0
import com.belrorix.adkit.internal.T0
import com.belrorix.adkit.internal.T5
import com.belrorix.adkit.internal.j0
import com.belrorix.adkit.internal.y2
import com.belrorix.adkit.internal.z2
import com.belrorix.adkit.network.AdKitHttpClient
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment

/** The ad kit joined as the app's start joins it, on the "adkit" preferences. */
class AdKitGraph(scheduler: F2 = F2()) {
    val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("adkit", Context.MODE_PRIVATE)!!
    val logger = C2()
    val engine = L5(preferences, listOf(AdKitCircumstanceEngineConfigsBinding()))
    val settings = AdKitConfigsSetting(engine, "team.teagames.dinoidlemerge")
    val provider = AdKitConfigurationProvider(engine, y2())
    val httpClient = AdKitHttpClient(
        { T0(OkHttpClient()) }, j0(), { Dc() }, z2(), S0(), y2(), scheduler, logger, settings, L9(), Fc(logger)
    )
    val disposables = M()
    val syncer = AdKitCofDataSyncer_Factory.create(
        { engine }, { T5(engine, httpClient, settings, provider) }, { J9(preferences) },
        { disposables }, { scheduler }, { logger }
    ).get()!!
}
