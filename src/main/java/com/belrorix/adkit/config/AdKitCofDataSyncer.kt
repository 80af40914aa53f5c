/*
 * Loads the circumstance engine once, then syncs it on a repeating timer whose subscription is
 * handed to disposableManager. startSync is the entry point: the periodic sync reads its interval
 * from the engine, so it is started only after the load completes.
 */
package com.belrorix.adkit.config

import com.belrorix.adkit.internal.CircumstanceEngine
import com.belrorix.adkit.internal.CircumstanceEngineSyncer
import com.belrorix.adkit.internal.DeviceIdProvider
import com.belrorix.adkit.internal.DisposableManager
import com.belrorix.adkit.internal.Logger
import com.belrorix.adkit.internal.SchedulersProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.util.concurrent.TimeUnit

private const val TAG = "AdKitCofDataSyncer"

class AdKitCofDataSyncer(
    private val circumstanceEngine: CircumstanceEngine,
    private val circumstanceEngineSyncer: CircumstanceEngineSyncer,
    private val deviceIdProvider: DeviceIdProvider,
    private val disposableManager: DisposableManager,
    private val scheduler: SchedulersProvider,
    private val logger: Logger
) {

    /**
     * Emits immediately, because the initial delay is 0, and then every syncInterval minutes.
     * Ticks that arrive when downstream is not requesting are dropped rather than buffered.
     */
    private fun getFlowable(syncInterval: Long) =
        Flowable.interval(0, syncInterval, TimeUnit.MINUTES, scheduler.computation(TAG)).onBackpressureDrop()

    /**
     * The interval is read once here, so a later change to the configured value does not affect a
     * timer that is already running.
     */
    fun startPeriodicSync() {
        disposableManager.addDisposable(
            getFlowable(
                circumstanceEngine.getLong(AdKitCofConfiguration.COF_SYNC_INTERVAL_MINUTES)
            ).concatMapCompletable {
                // The device id is read as each tick is processed. An error from any sync ends the
                // whole periodic stream, and the only trace left is the log entry.
                circumstanceEngineSyncer.sync(
                    Single.just(
                        deviceIdProvider.getDeviceId()
                    )
                )
            }.subscribeBy(
                onError = { e -> logger.ads(TAG, "cof sync error", e) }
            )
        )
    }

    fun startSync(): Completable {
        return circumstanceEngine.load(0L).doOnComplete {
            startPeriodicSync()
        }
    }
}
