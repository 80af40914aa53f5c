package com.belrorix.adkit.internal

import android.util.Log

/**
 * The ad kit's logger.
 */
class C2 {
    fun ads(tag: String, message: String, error: Throwable? = null) {
        Log.i(tag, message, error)
    }
}
