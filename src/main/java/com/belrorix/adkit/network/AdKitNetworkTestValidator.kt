package com.belrorix.adkit.network

import com.belrorix.adkit.internal.ln
import com.belrorix.adkit.internal.mn
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps every request and response that the test client sees.
 */
object AdKitNetworkTestValidator {
    val requests = CopyOnWriteArrayList<ln>()
    val responses = CopyOnWriteArrayList<mn>()

    fun addRequest(request: ln) = requests.add(request)

    fun addResponse(response: mn) = responses.add(response)
}
