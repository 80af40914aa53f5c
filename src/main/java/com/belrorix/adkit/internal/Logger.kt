package com.belrorix.adkit.internal

import android.util.Log

/**
 * The ad kit's logger.
 */
class Logger {
    fun ads(tag: String, message: String, error: Throwable? = null) {
        Log.i(tag, message, error)
    }
}
