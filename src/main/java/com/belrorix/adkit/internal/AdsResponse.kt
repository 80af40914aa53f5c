package com.belrorix.adkit.internal

/**
 * The answer to an ad kit request: [isSuccess] on a 2xx answer, and the status [message] only
 * when it failed.
 */
class AdsResponse(val isSuccess: Boolean, val statusCode: Int, val message: String?, val body: String)
