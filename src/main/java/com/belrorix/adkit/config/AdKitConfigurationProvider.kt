package com.belrorix.adkit.config

import com.belrorix.adkit.internal.L5
import com.belrorix.adkit.internal.y2
import org.json.JSONObject

/**
 * What the last init response said, and whether serving is disabled.
 */
class AdKitConfigurationProvider(private val circumstanceEngine: L5, private val clock: y2) {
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
        lastInitResponseTimestamp = clock.a()
    }

    fun shouldDisableServeRequest() = circumstanceEngine.getBoolean(AdKitCofConfiguration.AD_DISABLED)

    fun shouldSendGeoLocation() = sendGeoLocation

    fun getLastInitResponseTimestamp() = lastInitResponseTimestamp
}
