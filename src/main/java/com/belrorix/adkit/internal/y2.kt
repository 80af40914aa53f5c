package com.belrorix.adkit.internal

/**
 * The clock.
 */
class y2 {
    fun a(): Long = System.currentTimeMillis()
}
