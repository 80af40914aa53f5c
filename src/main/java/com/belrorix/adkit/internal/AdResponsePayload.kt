package com.belrorix.adkit.internal

/**
 * An ad response's payload.
 */
data class AdResponsePayload(val adId: String)
