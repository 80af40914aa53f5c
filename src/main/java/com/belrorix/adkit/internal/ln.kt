package com.belrorix.adkit.internal

/**
 * A request of the ad kit.
 */
data class ln(val type: Vk, val method: Uk, val url: String, val body: String? = null) {
    fun e() = type

    fun f() = method

    fun g() = url
}
