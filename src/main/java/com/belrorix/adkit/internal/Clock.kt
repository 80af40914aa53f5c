/*
 * Gives the current wall-clock time in epoch milliseconds.
 */
package com.belrorix.adkit.internal

/**
 * The clock.
 */
class Clock {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
