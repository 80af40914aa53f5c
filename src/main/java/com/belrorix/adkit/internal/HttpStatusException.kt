package com.belrorix.adkit.internal

/**
 * A request that failed with an HTTP [status].
 */
class HttpStatusException(private val status: Int, message: String?) : Exception(message) {
    fun a() = status
}
