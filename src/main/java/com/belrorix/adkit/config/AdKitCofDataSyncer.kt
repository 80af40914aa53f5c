package com.belrorix.adkit.config

import com.belrorix.adkit.internal.C2
import com.belrorix.adkit.internal.F2
import com.belrorix.adkit.internal.J9
import com.belrorix.adkit.internal.L5
import com.belrorix.adkit.internal.M
import com.belrorix.adkit.internal.T5
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy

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
        Flowable.interval(0, syncInterval, TimeUnit.MINUTES, scheduler.computation(TAG)).onBackpressureDrop()

    fun startPeriodicSync() {
        disposableManager.addDisposable(
            getFlowable(
                circumstanceEngine.c(AdKitCofConfiguration.COF_SYNC_INTERVAL_MINUTES)
            ).concatMapCompletable {
                circumstanceEngineSyncer.a(
                    Single.just(
                        deviceIdProvider.a()
                    )
                )
            }.subscribeBy(
                onError = { e -> logger.ads(TAG, "cof sync error", e) }
            )
        )
    }

    fun startSync(): Completable {
        return circumstanceEngine.a(0L).doOnComplete {
            startPeriodicSync()
        }
    }
}
