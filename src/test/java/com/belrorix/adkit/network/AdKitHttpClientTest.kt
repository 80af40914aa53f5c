/*
 * Runs AdKitGraph's HTTP client against a local AdServer and checks three things: which URL
 * modifyUrl picks for each RequestType, the one metric logged under grapheneLite for a failed
 * answer or a refused connection, and that TestHttpClient keeps each request and response in
 * AdKitNetworkTestValidator. Config changes go through graph.engine.storeConfigs and take effect
 * for the calls made after them.
 */
package com.belrorix.adkit.network

import adserver.AdServer
import com.belrorix.adkit.AdKitGraph
import com.belrorix.adkit.internal.AdRequestHttpInterfaceFactory
import com.belrorix.adkit.internal.AdsConfigurationProvider
import com.belrorix.adkit.internal.AdsRequest
import com.belrorix.adkit.internal.Clock
import com.belrorix.adkit.internal.Graphene
import com.belrorix.adkit.internal.HeaderInjector
import com.belrorix.adkit.internal.IssuesReporter
import com.belrorix.adkit.internal.Logger
import com.belrorix.adkit.internal.Metric
import com.belrorix.adkit.internal.RequestMethod
import com.belrorix.adkit.internal.RequestType
import com.belrorix.adkit.internal.SchedulersProvider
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

    /**
     * single() fails unless exactly one line was logged under grapheneLite, so a request that
     * logged twice would fail these tests.
     */
    private fun metric() = ShadowLog.getLogsForTag("grapheneLite").single().msg

    @Test
    fun eachTypeGoesToItsCofUrlOnlyWhenForced() {
        val own = server.url("/own")
        RequestType.values().forEach {
            assertEquals(own, graph.httpClient.modifyUrl(AdsRequest(it, RequestMethod.GET, own)).url)
        }
        // With all four override keys set to "true", the RequestType values, in declaration order,
        // go to the serve, register, init and track cof URLs from settings.
        graph.engine.storeConfigs(
            listOf("serve", "register", "init", "track").associate { "ad_kit_override_${it}_url" to "true" }
        )
        assertEquals(
            listOf(graph.settings.cofServeUrl, graph.settings.cofRegisterUrl, graph.settings.cofInitUrl, graph.settings.cofTrackUrl),
            RequestType.values().map { graph.httpClient.modifyUrl(AdsRequest(it, RequestMethod.GET, own)).url }
        )
    }

    @Test
    fun aFailedAnswerIsLoggedWithAppIdAndCountryWhenAsked() {
        graph.engine.storeConfigs(mapOf("ad_kit_enable_country_logging" to "true"))
        val request = AdsRequest(RequestType.INIT, RequestMethod.POST, server.url("/missing"), "{}")
        // A 404 comes back as a response rather than as an error, with isSuccess false and
        // statusCode 404.
        val response = graph.httpClient.issueRequest(request, 0).blockingGet()
        assertFalse(response.isSuccess)
        assertEquals(404, response.statusCode)
        // With country logging on, the dimensions add app_id and the default locale's country to
        // the request type, the status code and the HTTP reason phrase.
        val dimensions = mapOf(
            "request_type" to "INIT", "status_code" to "404", "message" to "Not Found",
            "app_id" to "team.teagames.dinoidlemerge", "country" to Locale.getDefault().country
        )
        assertEquals(Metric("ADKIT_REQUEST_FAIL", dimensions).toString(), metric())
    }

    @Test
    fun aRefusedConnectionIsLoggedAsAnErrorAndFails() {
        graph.engine.storeConfigs(mapOf("enable_crash_log_app_id" to "false"))
        // Closing the ServerSocket frees a port that most likely nothing listens on, so the
        // connection to it is refused.
        val port = ServerSocket(0).use { it.localPort }
        val error = runCatching {
            graph.httpClient.issueRequest(AdsRequest(RequestType.AD, RequestMethod.GET, "http://127.0.0.1:$port/"), 0).blockingGet()
        }.exceptionOrNull()?.cause
        assertTrue(error is ConnectException)
        // With no HTTP answer, status_code is 0, and the exception's simple class name and message
        // are recorded. With enable_crash_log_app_id off, app_id is left out.
        val dimensions = mapOf(
            "request_type" to "AD", "status_code" to "0", "message" to error!!.message!!, "exception" to "ConnectException"
        )
        assertEquals(Metric("ADKIT_REQUEST_ERROR", dimensions).toString(), metric())
    }

    @Test
    fun theTestClientKeepsRequestAndResponse() {
        val client = TestHttpClient(
            { AdRequestHttpInterfaceFactory(OkHttpClient()) }, IssuesReporter(), { Graphene() }, AdsConfigurationProvider(),
            HeaderInjector(), Clock(), SchedulersProvider(), Logger()
        )
        // The server echoes the body sent to the track path, so the response body that was kept
        // equals the request's body.
        val request = AdsRequest(RequestType.TRACK, RequestMethod.POST, server.url("/adtracker/adkit/v2/track"), """{"ad": 7}""")
        client.issueRequest(request, 0).blockingGet()
        assertEquals(request, AdKitNetworkTestValidator.requests.last())
        assertEquals("""{"ad": 7}""", AdKitNetworkTestValidator.responses.last().body)
    }
}
