/*
 * Sends each ad kit request through a subclass's retry policy and turns the final Retrofit
 * response into an AdsResponse holding the status code, failure message and body text. retry
 * receives the send as an unsubscribed Single, so each resubscription it makes sends the request
 * again.
 */
package com.belrorix.adkit.internal

import io.reactivex.rxjava3.core.Single
import javax.inject.Provider
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The ad kit's HTTP client.
 */
abstract class BaseHttpClient(
    private val adRequestHttpInterfaceFactoryProvider: Provider<AdRequestHttpInterfaceFactory>,
    issuesReporter: IssuesReporter,
    graphene: Provider<Graphene>,
    adsConfigurationProvider: AdsConfigurationProvider,
    headerInjector: HeaderInjector,
    clock: Clock,
    schedulersProvider: SchedulersProvider,
    logger: Logger
) {
    open fun issueRequest(snapAdsRequest: AdsRequest, numberOfRetries: Int): Single<AdsResponse> =
        retry(
            snapAdsRequest.type,
            snapAdsRequest.method,
            numberOfRetries,
            adRequestHttpInterfaceFactoryProvider.get().send(snapAdsRequest)
        ).map { response ->
            val success = response.isSuccessful
            // Reads the success body, else the error body, once and closes it; with neither, the
            // body is empty text and is never null.
            AdsResponse(
                success, response.code(), if (success) null else response.message(),
                (response.body() ?: response.errorBody())?.use { it.string() } ?: ""
            )
        }

    abstract fun retry(
        requestType: RequestType,
        requestMethod: RequestMethod,
        numberOfRetries: Int,
        upstream: Single<Response<ResponseBody>>
    ): Single<Response<ResponseBody>>
}
