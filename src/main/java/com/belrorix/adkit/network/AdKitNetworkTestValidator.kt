package com.belrorix.adkit.network

import com.belrorix.adkit.internal.AdsRequest
import com.belrorix.adkit.internal.AdsResponse
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps every request and response that the test client sees.
 */
object AdKitNetworkTestValidator {
    val requests = CopyOnWriteArrayList<AdsRequest>()
    val responses = CopyOnWriteArrayList<AdsResponse>()

    fun addRequest(request: AdsRequest) = requests.add(request)

    fun addResponse(response: AdsResponse) = responses.add(response)
}
