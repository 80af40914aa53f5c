package com.belrorix.adkit.network

import adserver.AdServer
import com.belrorix.adkit.AdKitGraph
import com.belrorix.adkit.internal.C2
import com.belrorix.adkit.internal.Dc
import com.belrorix.adkit.internal.F2
import com.belrorix.adkit.internal.Metric
import com.belrorix.adkit.internal.S0
import com.belrorix.adkit.internal.T0
import com.belrorix.adkit.internal.Uk
import com.belrorix.adkit.internal.Vk
import com.belrorix.adkit.internal.j0
import com.belrorix.adkit.internal.ln
import com.belrorix.adkit.internal.y2
import com.belrorix.adkit.internal.z2
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.net.ConnectException
import java.net.ServerSocket
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AdKitHttpClientTest {
    private val server = AdServer(emptyMap())
    private val graph = AdKitGraph()

    @After
    fun stop() = server.stop()

    private fun metric() = ShadowLog.getLogsForTag("grapheneLite").single().msg

    @Test
    fun eachTypeGoesToItsCofUrlOnlyWhenForced() {
        val own = server.url("/own")
        Vk.values().forEach { assertEquals(own, graph.httpClient.modifyUrl(ln(it, Uk.GET, own)).g()) }
        graph.engine.storeConfigs(
            listOf("serve", "register", "init", "track").associate { "ad_kit_override_${it}_url" to "true" }
        )
        assertEquals(
            listOf(graph.settings.cofServeUrl, graph.settings.cofRegisterUrl, graph.settings.cofInitUrl, graph.settings.cofTrackUrl),
            Vk.values().map { graph.httpClient.modifyUrl(ln(it, Uk.GET, own)).g() }
        )
    }

    @Test
    fun aFailedAnswerIsLoggedWithAppIdAndCountryWhenAsked() {
        graph.engine.storeConfigs(mapOf("ad_kit_enable_country_logging" to "true"))
        val response = graph.httpClient.issueRequest(ln(Vk.INIT, Uk.POST, server.url("/missing"), "{}"), 0).blockingGet()
        assertFalse(response.f())
        assertEquals(404, response.a())
        val dimensions = mapOf(
            "request_type" to "INIT", "status_code" to "404", "message" to "Not Found",
            "app_id" to "team.teagames.dinoidlemerge", "country" to Locale.getDefault().country
        )
        assertEquals(Metric("ADKIT_REQUEST_FAIL", dimensions).toString(), metric())
    }

    @Test
    fun aRefusedConnectionIsLoggedAsAnErrorAndFails() {
        graph.engine.storeConfigs(mapOf("enable_crash_log_app_id" to "false"))
        val port = ServerSocket(0).use { it.localPort }
        val error = runCatching {
            graph.httpClient.issueRequest(ln(Vk.AD, Uk.GET, "http://127.0.0.1:$port/"), 0).blockingGet()
        }.exceptionOrNull()?.cause
        assertTrue(error is ConnectException)
        val dimensions = mapOf(
            "request_type" to "AD", "status_code" to "0", "message" to error!!.message!!, "exception" to "ConnectException"
        )
        assertEquals(Metric("ADKIT_REQUEST_ERROR", dimensions).toString(), metric())
    }

    @Test
    fun theTestClientKeepsRequestAndResponse() {
        val client = TestHttpClient({ T0(OkHttpClient()) }, j0(), { Dc() }, z2(), S0(), y2(), F2(), C2())
        val request = ln(Vk.TRACK, Uk.POST, server.url("/adtracker/adkit/v2/track"), """{"ad": 7}""")
        client.issueRequest(request, 0).blockingGet()
        assertEquals(request, AdKitNetworkTestValidator.requests.last())
        assertEquals("""{"ad": 7}""", AdKitNetworkTestValidator.responses.last().body)
    }
}
