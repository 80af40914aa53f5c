package com.belrorix.adkit.internal

/**
 * What the ad client needs to know of the service's settings.
 */
interface ClientServiceSettings {
    fun shouldSendGeoLocation(): Boolean

    val lastInitTimestamp: Long

    fun shouldDisableServeRequest(): Boolean

    val encryptedUserData: ByteArray
}
