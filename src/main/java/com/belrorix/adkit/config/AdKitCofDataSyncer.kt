package com.belrorix.adkit.config

import com.belrorix.adkit.internal.C2
import com.belrorix.adkit.internal.Em
import com.belrorix.adkit.internal.F2
import com.belrorix.adkit.internal.J9
import com.belrorix.adkit.internal.L5
import com.belrorix.adkit.internal.M
import com.belrorix.adkit.internal.Po
import com.belrorix.adkit.internal.T5
import com.belrorix.adkit.internal.Yb
import com.belrorix.adkit.internal.g7
import com.belrorix.adkit.internal.x7

import java.util.concurrent.TimeUnit

private const val TAG = "AdKitCofDataSyncer"

class AdKitCofDataSyncer(
    private val circumstanceEngine: L5,
    private val circumstanceEngineSyncer: T5,
    private val deviceIdProvider: J9,
    private val disposableManager: M,
    private val scheduler: F2,
    private val logger: C2
) {

    private fun getFlowable(syncInterval: Long) =
        Yb.a(0, syncInterval, TimeUnit.MINUTES, scheduler.computation(TAG)).d()

    fun startPeriodicSync() {
        disposableManager.addDisposable(
            Po.a(
                getFlowable(
                    circumstanceEngine.c(AdKitCofConfiguration.COF_SYNC_INTERVAL_MINUTES)
                ).a {
                    circumstanceEngineSyncer.a(
                        Em.a(
                            deviceIdProvider.a()
                        )
                    )
                },
                { e -> logger.ads(TAG, "cof sync error", e) }
            )
        )
    }

    fun startSync(): g7 {
        return circumstanceEngine.a(0L).a(x7 {
            startPeriodicSync()
        })
    }
}
