package com.belrorix.adkit.internal

/**
 * An HTTP response.
 */
class HttpResponse<T>(val code: Int, val body: T?, val message: String)
