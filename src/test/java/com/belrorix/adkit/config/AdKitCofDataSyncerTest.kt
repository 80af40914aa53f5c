/*
 * Runs the config syncer against a local AdServer whose configs turn on country logging and
 * geolocation. Each test stores the server's init URL and starts the sync. It then watches real
 * threads or a TestScheduler to see when INIT requests go out and what they leave in the engine,
 * preferences and provider.
 */
package com.belrorix.adkit.config

import adserver.AdServer
import com.belrorix.adkit.AdKitGraph
import com.belrorix.adkit.internal.SchedulersProvider
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdKitCofDataSyncerTest {
    private val server = AdServer(mapOf("ad_kit_enable_country_logging" to "true", "send_geo_location" to "true"))
    private val scheduler = TestScheduler()

    @After
    fun stop() = server.stop()

    private fun start(graph: AdKitGraph, initPath: String) {
        // Stored under the key the init URL config uses, so once loaded into the engine it
        // replaces the default init URL.
        graph.preferences.edit().putString("ad_kit_default_init_url", server.url(initPath)).commit()
        graph.syncer.startSync().blockingAwait()
    }

    private fun requests() = ShadowLog.getLogsForTag("SnapAdKit").size

    @Test
    fun syncsAtOnceOnItsOwnThread() {
        val graph = AdKitGraph()
        start(graph, AdServer.INIT_PATH)
        val deadline = System.currentTimeMillis() + 10_000
        // The sync runs on its own thread, so this polls for up to ten seconds; a timestamp of 0
        // means no INIT response has landed yet.
        while (graph.provider.getLastInitResponseTimestamp() == 0L && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        assertTrue(graph.settings.shouldLogCountry())
        assertEquals("true", graph.preferences.getString("ad_kit_enable_country_logging", null))
        assertEquals(16, graph.provider.pixelToken.length)
        assertTrue(graph.provider.shouldSendGeoLocation())
        assertTrue(Thread.getAllStackTraces().keys.any { it.name == "AdKitCofDataSyncer" })
        graph.disposables.dispose()
    }

    @Test
    fun syncsAgainEveryStoredInterval() {
        val graph = AdKitGraph(object : SchedulersProvider() {
            override fun computation(tag: String) = scheduler
        })
        // With a 20-minute interval, the 19 minutes after the first sync bring no request and the
        // twentieth minute brings the second.
        graph.preferences.edit().putString("ad_kit_cof_sync_interval_minutes", "20").commit()
        start(graph, AdServer.INIT_PATH)
        scheduler.triggerActions()
        assertEquals(1, requests())
        scheduler.advanceTimeBy(19, TimeUnit.MINUTES)
        assertEquals(1, requests())
        scheduler.advanceTimeBy(1, TimeUnit.MINUTES)
        assertEquals(2, requests())
    }

    @Test
    fun aFailedSyncIsLogged() {
        val graph = AdKitGraph(object : SchedulersProvider() {
            override fun computation(tag: String) = scheduler
        })
        // A path the server is not expected to serve, so the INIT answer fails.
        start(graph, "/nowhere")
        scheduler.triggerActions()
        assertEquals("cof sync error", ShadowLog.getLogsForTag("AdKitCofDataSyncer").single().msg)
        // A failed answer never reaches onInitResponse, so the timestamp stays 0.
        assertEquals(0L, graph.provider.getLastInitResponseTimestamp())
    }
}
