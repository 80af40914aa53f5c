package com.belrorix.adkit.internal

import io.reactivex.rxjava3.core.Single
import javax.inject.Provider
import okhttp3.ResponseBody

/**
 * The ad kit's HTTP client.
 */
abstract class B2(
    private val adRequestHttpInterfaceFactoryProvider: Provider<T0>,
    issuesReporter: j0,
    graphene: Provider<Dc>,
    adsConfigurationProvider: z2,
    headerInjector: S0,
    clock: y2,
    schedulersProvider: F2,
    logger: C2
) {
    open fun issueRequest(snapAdsRequest: ln, numberOfRetries: Int): Single<mn> =
        retry(
            snapAdsRequest.e(),
            snapAdsRequest.f(),
            numberOfRetries,
            adRequestHttpInterfaceFactoryProvider.get().a(snapAdsRequest)
        ).map { response ->
            val success = response.code in 200..299
            mn(success, response.code, if (success) null else response.message, response.body?.use { it.string() } ?: "")
        }

    abstract fun retry(
        requestType: Vk,
        requestMethod: Uk,
        numberOfRetries: Int,
        upstream: Single<Zk<ResponseBody>>
    ): Single<Zk<ResponseBody>>
}
