/*
 * A variant of the base HTTP client that records each request, and each successful response, with
 * AdKitNetworkTestValidator. The request is recorded before the call to the base client, while a
 * response is recorded only on success. Errors pass through without being recorded. As in
 * AdKitHttpClient, retry returns the upstream unchanged.
 */
package com.belrorix.adkit.network

import com.belrorix.adkit.internal.AdRequestHttpInterfaceFactory
import com.belrorix.adkit.internal.AdsConfigurationProvider
import com.belrorix.adkit.internal.AdsRequest
import com.belrorix.adkit.internal.AdsResponse
import com.belrorix.adkit.internal.BaseHttpClient
import com.belrorix.adkit.internal.Clock
import com.belrorix.adkit.internal.Graphene
import com.belrorix.adkit.internal.HeaderInjector
import com.belrorix.adkit.internal.IssuesReporter
import com.belrorix.adkit.internal.Logger
import com.belrorix.adkit.internal.RequestMethod
import com.belrorix.adkit.internal.RequestType
import com.belrorix.adkit.internal.SchedulersProvider

import io.reactivex.rxjava3.core.Single
import javax.inject.Provider
import okhttp3.ResponseBody
import retrofit2.Response

class TestHttpClient(
    adRequestHttpInterfaceFactoryProvider: Provider<AdRequestHttpInterfaceFactory>,
    issuesReporter: IssuesReporter,
    graphene: Provider<Graphene>,
    adsConfigurationProvider: AdsConfigurationProvider,
    headerInjector: HeaderInjector,
    clock: Clock,
    schedulersProvider: SchedulersProvider,
    logger: Logger
) : BaseHttpClient(
    adRequestHttpInterfaceFactoryProvider,
    issuesReporter,
    graphene,
    adsConfigurationProvider,
    headerInjector,
    clock,
    schedulersProvider,
    logger
) {

    override fun issueRequest(snapAdsRequest: AdsRequest, numberOfRetries: Int): Single<AdsResponse> {
        // let discards whatever addRequest returns, so the call runs only for its side effect. It
        // runs when issueRequest is invoked, not when the returned Single is subscribed.
        return AdKitNetworkTestValidator.addRequest(snapAdsRequest)
            .let {
                super.issueRequest(snapAdsRequest, numberOfRetries)
            }
            .doOnSuccess { response ->
                AdKitNetworkTestValidator.addResponse(response)
            }
    }

    override fun retry(
        requestType: RequestType,
        requestMethod: RequestMethod,
        numberOfRetries: Int,
        upstream: Single<Response<ResponseBody>>
    ): Single<Response<ResponseBody>> {
        return upstream
    }
}
