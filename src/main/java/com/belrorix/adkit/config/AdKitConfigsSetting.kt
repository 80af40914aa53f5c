/*
 * Reads the ad kit's request URLs and logging switches from the circumstance engine on every call,
 * with no caching here, so a newly synced value shows at once. A setting with no synced or loaded
 * value gets its default.
 */
package com.belrorix.adkit.config

import com.belrorix.adkit.internal.CircumstanceEngine

/**
 * The request urls and logging switches, as the circumstance engine holds them.
 */
class AdKitConfigsSetting(private val circumstanceEngine: CircumstanceEngine, val appId: String) {
    /**
     * The stored text is parsed with Kotlin's toBoolean, so only "true" in any letter case gives
     * true and every other value gives false.
     */
    fun shouldOverrideServeUrl() = circumstanceEngine.getBoolean(AdKitCofConfiguration.FORCE_COF_GET_URL)

    fun shouldOverrideRegisterUrl() = circumstanceEngine.getBoolean(AdKitCofConfiguration.FORCE_COF_REGISTER_URL)

    fun shouldOverrideInitUrl() = circumstanceEngine.getBoolean(AdKitCofConfiguration.FORCE_COF_INIT_URL)

    fun shouldOverrideTrackUrl() = circumstanceEngine.getBoolean(AdKitCofConfiguration.FORCE_COF_TRACK_URL)

    val cofServeUrl get() = circumstanceEngine.getString(AdKitCofConfiguration.DEFAULT_GET_URL)

    val cofRegisterUrl get() = circumstanceEngine.getString(AdKitCofConfiguration.DEFAULT_REGISTER_URL)

    val cofInitUrl get() = circumstanceEngine.getString(AdKitCofConfiguration.DEFAULT_INIT_URL)

    val cofTrackUrl get() = circumstanceEngine.getString(AdKitCofConfiguration.DEFAULT_TRACK_URL)

    val cofEnabledLogAppId get() = circumstanceEngine.getBoolean(AdKitCofConfiguration.ENABLE_LOG_APP_ID)

    fun shouldLogCountry() = circumstanceEngine.getBoolean(AdKitCofConfiguration.LOG_COUNTRY)
}
