package com.belrorix.adkit.internal

import android.content.SharedPreferences
import com.google.common.collect.ImmutableMap
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The circumstance engine: each setting's synced value, else its default. Synced values are
 * kept in memory and in [preferences] under the keys that [bindings] give.
 */
class L5(private val preferences: SharedPreferences, bindings: List<K7>) {
    private val keys = ImmutableMap.builder<W7, String>().also { builder ->
        bindings.forEach { it.addCircumstanceEngineConfigs(builder) }
    }.build()
    private val values = ConcurrentHashMap<String, String>()

    /** Loads the persisted values of the bound keys after [delayMillis]. */
    fun a(delayMillis: Long): Completable =
        Completable.timer(delayMillis, TimeUnit.MILLISECONDS).andThen(Completable.fromAction {
            keys.values.forEach { key -> preferences.getString(key, null)?.let { values[key] = it } }
        })

    fun storeConfigs(configs: Map<String, String>) {
        values.putAll(configs)
        preferences.edit().apply { configs.forEach { (key, value) -> putString(key, value) } }.apply()
    }

    private fun value(setting: W7): String =
        keys[setting]?.let { values[it] } ?: setting.delegate.defaultValue.toString()

    fun c(setting: W7): Long = value(setting).toLong()

    fun getBoolean(setting: W7): Boolean = value(setting).toBoolean()

    fun getString(setting: W7): String = value(setting)
}
