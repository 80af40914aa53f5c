package com.belrorix.adkit.internal

/**
 * A request of the ad kit.
 */
data class AdsRequest(val type: RequestType, val method: RequestMethod, val url: String, val body: String? = null)
