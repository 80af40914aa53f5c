package com.belrorix.adkit.internal

import com.google.common.collect.ImmutableMap

/**
 * Binds settings to the keys the server sends them under.
 */
interface CircumstanceEngineConfigsBinding {
    fun addCircumstanceEngineConfigs(builder: ImmutableMap.Builder<ConfigurationKey, String>)
}
