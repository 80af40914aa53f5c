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
class CircumstanceEngine(private val preferences: SharedPreferences, bindings: List<CircumstanceEngineConfigsBinding>) {
    private val keys = ImmutableMap.builder<ConfigurationKey, String>().also { builder ->
        bindings.forEach { it.addCircumstanceEngineConfigs(builder) }
    }.build()
    private val values = ConcurrentHashMap<String, String>()

    /** Loads the persisted values of the bound keys after [delayMillis]. */
    fun load(delayMillis: Long): Completable =
        Completable.timer(delayMillis, TimeUnit.MILLISECONDS).andThen(Completable.fromAction {
            keys.values.forEach { key -> preferences.getString(key, null)?.let { values[key] = it } }
        })

    fun storeConfigs(configs: Map<String, String>) {
        values.putAll(configs)
        preferences.edit().apply { configs.forEach { (key, value) -> putString(key, value) } }.apply()
    }

    private fun value(setting: ConfigurationKey): String =
        keys[setting]?.let { values[it] } ?: setting.delegate.defaultValue.toString()

    fun getLong(setting: ConfigurationKey): Long = value(setting).toLong()

    fun getBoolean(setting: ConfigurationKey): Boolean = value(setting).toBoolean()

    fun getString(setting: ConfigurationKey): String = value(setting)
}
