package com.belrorix.adkit.network

import com.belrorix.adkit.internal.B2
import com.belrorix.adkit.internal.C2
import com.belrorix.adkit.internal.Dc
import com.belrorix.adkit.internal.F2
import com.belrorix.adkit.internal.S0
import com.belrorix.adkit.internal.T0
import com.belrorix.adkit.internal.Uk
import com.belrorix.adkit.internal.Vk
import com.belrorix.adkit.internal.Zk
import com.belrorix.adkit.internal.j0
import com.belrorix.adkit.internal.ln
import com.belrorix.adkit.internal.mn
import com.belrorix.adkit.internal.y2
import com.belrorix.adkit.internal.z2

import io.reactivex.rxjava3.core.Single
import javax.inject.Provider
import okhttp3.ResponseBody

class TestHttpClient(
    adRequestHttpInterfaceFactoryProvider: Provider<T0>,
    issuesReporter: j0,
    graphene: Provider<Dc>,
    adsConfigurationProvider: z2,
    headerInjector: S0,
    clock: y2,
    schedulersProvider: F2,
    logger: C2
) : B2(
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
        return AdKitNetworkTestValidator.addRequest(snapAdsRequest)
            .let {
                super.issueRequest(snapAdsRequest, numberOfRetries)
            }
            .doOnSuccess { response ->
                AdKitNetworkTestValidator.addResponse(response)
            }
    }

    override fun retry(
        requestType: Vk,
        requestMethod: Uk,
        numberOfRetries: Int,
        upstream: Single<Zk<ResponseBody>>
    ): Single<Zk<ResponseBody>> {
        return upstream
    }
}
