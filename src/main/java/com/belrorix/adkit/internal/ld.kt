package com.belrorix.adkit.internal

/**
 * A request that failed with an HTTP [status].
 */
class ld(private val status: Int, message: String?) : Exception(message) {
    fun a() = status
}
