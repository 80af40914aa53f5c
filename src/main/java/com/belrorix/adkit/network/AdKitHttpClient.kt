/*
 * Extends the base HTTP client to send requests to configured override URLs and to report failed
 * requests as metrics. Each request is rewritten by modifyUrl and then issued by the base client.
 * Its success or error is observed by one of two logging helpers. Both helpers build a metric from
 * the request type and status, add the app id and country only when configuration allows, and send
 * it through grapheneLite. retry is overridden to return the upstream unchanged, so this class
 * adds no retry behaviour.
 */
package com.belrorix.adkit.network

import com.belrorix.adkit.config.AdKitConfigsSetting
import com.belrorix.adkit.internal.AdRequestHttpInterfaceFactory
import com.belrorix.adkit.internal.AdsConfigurationProvider
import com.belrorix.adkit.internal.AdsRequest
import com.belrorix.adkit.internal.AdsResponse
import com.belrorix.adkit.internal.BaseHttpClient
import com.belrorix.adkit.internal.Clock
import com.belrorix.adkit.internal.DeviceInfoSupplierApi
import com.belrorix.adkit.internal.Graphene
import com.belrorix.adkit.internal.GrapheneLite
import com.belrorix.adkit.internal.HeaderInjector
import com.belrorix.adkit.internal.HttpStatusException
import com.belrorix.adkit.internal.IssuesReporter
import com.belrorix.adkit.internal.Logger
import com.belrorix.adkit.internal.RequestMethod
import com.belrorix.adkit.internal.RequestType
import com.belrorix.adkit.internal.SchedulersProvider
import com.belrorix.adkit.metric.AdKitMetrics

import io.reactivex.rxjava3.core.Single
import javax.inject.Provider
import okhttp3.ResponseBody
import retrofit2.Response

class AdKitHttpClient(
    adRequestHttpInterfaceFactoryProvider: Provider<AdRequestHttpInterfaceFactory>,
    issuesReporter: IssuesReporter,
    graphene: Provider<Graphene>,
    adsConfigurationProvider: AdsConfigurationProvider,
    headerInjector: HeaderInjector,
    clock: Clock,
    schedulersProvider: SchedulersProvider,
    private val logger: Logger,
    private val configsSetting: AdKitConfigsSetting,
    private val deviceInfoSupplierApi: DeviceInfoSupplierApi,
    private val grapheneLite: GrapheneLite
) :
    BaseHttpClient(
        adRequestHttpInterfaceFactoryProvider,
        issuesReporter,
        graphene,
        adsConfigurationProvider,
        headerInjector,
        clock,
        schedulersProvider,
        logger
    ) {

    /**
     * Both hooks receive the rewritten request, so the log line and the metrics describe what was
     * actually sent. doOnSuccess and doOnError only observe the result and do not change the value
     * or the error.
     */
    override fun issueRequest(snapAdsRequest: AdsRequest, numberOfRetries: Int): Single<AdsResponse> {
        val modifiedUrlRequest = modifyUrl(snapAdsRequest)
        logger.ads(TAG, "SnapAdKit making request to url ${modifiedUrlRequest.url}")
        return super.issueRequest(modifiedUrlRequest, numberOfRetries)
            .doOnSuccess { snapAdsResponse ->
                logSnapAdsResponse(modifiedUrlRequest, snapAdsResponse)
            }.doOnError { throwable ->
                logRequestError(modifiedUrlRequest, throwable)
            }
    }

    /**
     * Picks the URL according to the request type. For example, an AD request goes to cofServeUrl
     * when the serve override is on and otherwise keeps its own URL. Types other than the four
     * listed always keep their URL.
     */
    fun modifyUrl(snapAdsRequest: AdsRequest): AdsRequest {
        val newUrl: String = when (snapAdsRequest.type) {
            RequestType.AD -> {
                if (configsSetting.shouldOverrideServeUrl()) {
                    configsSetting.cofServeUrl
                } else {
                    snapAdsRequest.url
                }
            }
            RequestType.REGISTER -> {
                if (configsSetting.shouldOverrideRegisterUrl()) {
                    configsSetting.cofRegisterUrl
                } else {
                    snapAdsRequest.url
                }
            }
            RequestType.INIT -> {
                if (configsSetting.shouldOverrideInitUrl()) {
                    configsSetting.cofInitUrl
                } else {
                    snapAdsRequest.url
                }
            }
            RequestType.TRACK -> {
                if (configsSetting.shouldOverrideTrackUrl()) {
                    configsSetting.cofTrackUrl
                } else {
                    snapAdsRequest.url
                }
            }
            else -> snapAdsRequest.url
        }
        // copy keeps every other field, so the returned request differs from the input only in its
        // url.
        return snapAdsRequest.copy(url = newUrl)
    }

    /**
     * Returns upstream as it is, with no retry operator applied, whatever numberOfRetries is.
     */
    override fun retry(
        requestType: RequestType,
        requestMethod: RequestMethod,
        numberOfRetries: Int,
        upstream: Single<Response<ResponseBody>>
    ): Single<Response<ResponseBody>> {
        return upstream
    }

    private fun logRequestError(snapAdsRequest: AdsRequest, throwable: Throwable) {
        // Only an HttpStatusException carries a status. Every other throwable is reported with
        // status 0.
        val statusCode = (throwable as? HttpStatusException)?.status ?: 0
        val errorMessage = throwable.getErrorMsg()
        // Building and sending the metric is wrapped so that a failure while reporting does not
        // escape from the doOnError callback.
        try {
            var metric =
                AdKitMetrics.ADKIT_REQUEST_ERROR.withDimensions(
                    REQUEST_TYPE_DIMENSION,
                    snapAdsRequest.type
                )
                    .withDimension(
                        STATUS_DIMENSION, statusCode.toString()
                    ).withDimension(MESSAGE_DIMENSION, errorMessage)
                    .withDimension(
                        EXCEPTION_DIMENSION, throwable::class.java.simpleName
                    )
            // An empty app id is reported as "unknown" rather than as an empty dimension value.
            if (configsSetting.cofEnabledLogAppId) {
                metric =
                    metric.withDimension(APP_ID_DIMENSION, configsSetting.appId.ifEmpty { "unknown" })
            }
            // The country comes from the device locale, not from the request.
            if (configsSetting.shouldLogCountry()) {
                metric =
                    metric.withDimension(
                        COUNTRY_CODE, deviceInfoSupplierApi.getLocaleCountryCode()
                    )
            }
            grapheneLite.log(metric)
        } catch (e: Exception) {
            // failures while logging the metric are ignored
        }
    }

    private fun logSnapAdsResponse(snapAdsRequest: AdsRequest, snapAdsResponse: AdsResponse) {
        // Only responses that arrived but are not successful produce a metric. Successful
        // responses log nothing, and errors are handled by logRequestError instead.
        if (!snapAdsResponse.isSuccess) {
            var metric =
                AdKitMetrics.ADKIT_REQUEST_FAIL.withDimensions(
                    REQUEST_TYPE_DIMENSION,
                    snapAdsRequest.type
                )
                    .withDimension(
                        STATUS_DIMENSION, snapAdsResponse.statusCode.toString()
                    )
            // The message dimension is added only when a message is present, whereas
            // logRequestError always adds one.
            if (snapAdsResponse.message != null) {
                metric =
                    metric.withDimension(
                        MESSAGE_DIMENSION, snapAdsResponse.message.toString()
                    )
            }
            if (configsSetting.cofEnabledLogAppId) {
                metric =
                    metric.withDimension(APP_ID_DIMENSION, configsSetting.appId.ifEmpty { "unknown" })
            }
            if (configsSetting.shouldLogCountry()) {
                metric =
                    metric.withDimension(
                        COUNTRY_CODE, deviceInfoSupplierApi.getLocaleCountryCode()
                    )
            }
            grapheneLite.log(metric)
        }
    }

    /**
     * These dimension keys are shared by both metric helpers, and TAG labels the request log line.
     */
    private companion object {
        const val TAG = "SnapAdKit"
        const val REQUEST_TYPE_DIMENSION = "request_type"
        const val STATUS_DIMENSION = "status_code"
        const val MESSAGE_DIMENSION = "message"
        const val EXCEPTION_DIMENSION = "exception"
        const val APP_ID_DIMENSION = "app_id"
        const val COUNTRY_CODE = "country"
    }
}
