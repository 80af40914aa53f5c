package com.belrorix.adkit.internal

import com.google.common.collect.ImmutableMap

/**
 * Binds settings to the keys the server sends them under.
 */
interface K7 {
    fun addCircumstanceEngineConfigs(builder: ImmutableMap.Builder<W7, String>)
}
