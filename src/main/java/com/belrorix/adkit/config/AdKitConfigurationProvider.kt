/*
 * Holds what the last INIT response carried: the pixel token, the geolocation switch and when it
 * arrived. The volatile fields make each onInitResponse write visible to other threads. The
 * serve-disabled switch is instead read from the circumstance engine on each call.
 */
package com.belrorix.adkit.config

import com.belrorix.adkit.internal.CircumstanceEngine
import com.belrorix.adkit.internal.Clock
import org.json.JSONObject

/**
 * What the last init response said, and whether serving is disabled.
 */
class AdKitConfigurationProvider(private val circumstanceEngine: CircumstanceEngine, private val clock: Clock) {
    @Volatile
    var pixelToken: String = ""
        private set

    @Volatile
    private var sendGeoLocation = false

    @Volatile
    private var lastInitResponseTimestamp = 0L

    fun onInitResponse(body: JSONObject) {
        pixelToken = body.optString("pixel_token")
        sendGeoLocation = body.optBoolean("send_geo_location")
        // Stays 0 until the first response arrives.
        lastInitResponseTimestamp = clock.currentTimeMillis()
    }

    fun shouldDisableServeRequest() = circumstanceEngine.getBoolean(AdKitCofConfiguration.AD_DISABLED)

    fun shouldSendGeoLocation() = sendGeoLocation

    fun getLastInitResponseTimestamp() = lastInitResponseTimestamp
}
