package com.belrorix.adkit.internal

/**
 * A request that failed with an HTTP [status].
 */
class HttpStatusException(val status: Int, message: String?) : Exception(message)
