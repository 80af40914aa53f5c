package com.belrorix.adkit.network

import com.belrorix.adkit.config.AdKitConfigsSetting
import com.belrorix.adkit.internal.B2
import com.belrorix.adkit.internal.C2
import com.belrorix.adkit.internal.Dc
import com.belrorix.adkit.internal.F2
import com.belrorix.adkit.internal.Fc
import com.belrorix.adkit.internal.L9
import com.belrorix.adkit.internal.S0
import com.belrorix.adkit.internal.T0
import com.belrorix.adkit.internal.Uk
import com.belrorix.adkit.internal.Vk
import com.belrorix.adkit.internal.Zk
import com.belrorix.adkit.internal.j0
import com.belrorix.adkit.internal.ld
import com.belrorix.adkit.internal.ln
import com.belrorix.adkit.internal.mn
import com.belrorix.adkit.internal.y2
import com.belrorix.adkit.internal.z2
import com.belrorix.adkit.metric.AdKitMetrics

import io.reactivex.rxjava3.core.Single
import javax.inject.Provider
import okhttp3.ResponseBody

class AdKitHttpClient(
    adRequestHttpInterfaceFactoryProvider: Provider<T0>,
    issuesReporter: j0,
    graphene: Provider<Dc>,
    adsConfigurationProvider: z2,
    headerInjector: S0,
    clock: y2,
    schedulersProvider: F2,
    private val logger: C2,
    private val configsSetting: AdKitConfigsSetting,
    private val deviceInfoSupplierApi: L9,
    private val grapheneLite: Fc
) :
    B2(
        adRequestHttpInterfaceFactoryProvider,
        issuesReporter,
        graphene,
        adsConfigurationProvider,
        headerInjector,
        clock,
        schedulersProvider,
        logger
    ) {

    override fun issueRequest(snapAdsRequest: ln, numberOfRetries: Int): Single<mn> {
        val modifiedUrlRequest = modifyUrl(snapAdsRequest)
        logger.ads(TAG, "SnapAdKit making request to url ${modifiedUrlRequest.g()}")
        return super.issueRequest(modifiedUrlRequest, numberOfRetries)
            .doOnSuccess { snapAdsResponse ->
                logSnapAdsResponse(modifiedUrlRequest, snapAdsResponse)
            }.doOnError { throwable ->
                logRequestError(modifiedUrlRequest, throwable)
            }
    }

    fun modifyUrl(snapAdsRequest: ln): ln {
        val newUrl: String = when (snapAdsRequest.e()) {
            Vk.AD -> {
                if (configsSetting.shouldOverrideServeUrl()) {
                    configsSetting.cofServeUrl
                } else {
                    snapAdsRequest.g()
                }
            }
            Vk.REGISTER -> {
                if (configsSetting.shouldOverrideRegisterUrl()) {
                    configsSetting.cofRegisterUrl
                } else {
                    snapAdsRequest.g()
                }
            }
            Vk.INIT -> {
                if (configsSetting.shouldOverrideInitUrl()) {
                    configsSetting.cofInitUrl
                } else {
                    snapAdsRequest.g()
                }
            }
            Vk.TRACK -> {
                if (configsSetting.shouldOverrideTrackUrl()) {
                    configsSetting.cofTrackUrl
                } else {
                    snapAdsRequest.g()
                }
            }
            else -> snapAdsRequest.g()
        }
        return snapAdsRequest.copy(url = newUrl)
    }

    override fun retry(
        requestType: Vk,
        requestMethod: Uk,
        numberOfRetries: Int,
        upstream: Single<Zk<ResponseBody>>
    ): Single<Zk<ResponseBody>> {
        return upstream
    }

    private fun logRequestError(snapAdsRequest: ln, throwable: Throwable) {
        val statusCode = (throwable as? ld)?.a() ?: 0
        val errorMessage = throwable.getErrorMsg()
        try {
            var request =
                AdKitMetrics.ADKIT_REQUEST_ERROR.withDimensions(
                    REQUEST_TYPE_DIMENSION,
                    snapAdsRequest.e()
                )
                    .a(
                        STATUS_DIMENSION, statusCode.toString()
                    ).a(MESSAGE_DIMENSION, errorMessage)
                    .a(
                        EXCEPTION_DIMENSION, throwable::class.java.simpleName
                    )
            if (configsSetting.cofEnabledLogAppId) {
                request =
                    request.a(APP_ID_DIMENSION, configsSetting.appId.ifEmpty { "unknown" })
            }
            if (configsSetting.shouldLogCountry()) {
                request =
                    request.a(
                        COUNTRY_CODE, deviceInfoSupplierApi.getLocaleCountryCode()
                    )
            }
            grapheneLite.a(request)
        } catch (e: Exception) {
            // failures while logging the metric are ignored
        }
    }

    private fun logSnapAdsResponse(snapAdsRequest: ln, snapAdsResponse: mn) {
        if (!snapAdsResponse.f()) {
            var request =
                AdKitMetrics.ADKIT_REQUEST_FAIL.withDimensions(
                    REQUEST_TYPE_DIMENSION,
                    snapAdsRequest.e()
                )
                    .a(
                        STATUS_DIMENSION, snapAdsResponse.a().toString()
                    )
            if (snapAdsResponse.d() != null) {
                request =
                    request.a(
                        MESSAGE_DIMENSION, snapAdsResponse.d().toString()
                    )
            }
            if (configsSetting.cofEnabledLogAppId) {
                request =
                    request.a(APP_ID_DIMENSION, configsSetting.appId.ifEmpty { "unknown" })
            }
            if (configsSetting.shouldLogCountry()) {
                request =
                    request.a(
                        COUNTRY_CODE, deviceInfoSupplierApi.getLocaleCountryCode()
                    )
            }
            grapheneLite.a(request)
        }
    }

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
