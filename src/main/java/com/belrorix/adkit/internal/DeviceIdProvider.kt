package com.belrorix.adkit.internal

import android.content.SharedPreferences
import java.util.UUID

/**
 * The device id: a random UUID, made once and kept.
 */
class DeviceIdProvider(private val preferences: SharedPreferences) {
    @Synchronized
    fun getDeviceId(): String = preferences.getString(KEY, null)
        ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY, it).apply() }

    private companion object {
        const val KEY = "device_id"
    }
}
