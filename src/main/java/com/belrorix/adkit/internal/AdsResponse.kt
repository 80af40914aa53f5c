package com.belrorix.adkit.internal

/**
 * The answer to an ad kit request.
 */
class AdsResponse(private val success: Boolean, private val statusCode: Int, private val message: String?, val body: String) {
    /** True on a 2xx answer. */
    fun f() = success

    fun a() = statusCode

    /** The status message, null on success. */
    fun d() = message
}
