package com.belrorix.adkit.internal

/**
 * An ad response's payload.
 */
data class f1(val adId: String)
