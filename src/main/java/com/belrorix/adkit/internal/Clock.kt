package com.belrorix.adkit.internal

/**
 * The clock.
 */
class Clock {
    fun a(): Long = System.currentTimeMillis()
}
