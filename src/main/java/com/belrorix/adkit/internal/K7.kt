package com.belrorix.adkit.internal

/**
 * Binds settings to the keys the server sends them under.
 */
interface K7 {
    fun addCircumstanceEngineConfigs(builder: Dd.a<W7, String>)
}
