/*
 * Adapts configuration and stored user data to the ClientServiceSettings interface. Every member
 * is a getter or function, so each value is read again from its source on each access rather than
 * cached.
 */
package com.belrorix.adkit.config

import com.belrorix.adkit.internal.Base64Text
import com.belrorix.adkit.internal.ClientServiceSettings
import com.belrorix.adkit.internal.PreferencesAdUserDataStore

class AdKitClientServiceSettings(
    private val preferencesAdUserDataStore: PreferencesAdUserDataStore,
    private val adKitConfigurationProvider: AdKitConfigurationProvider
) : ClientServiceSettings {

    override fun shouldSendGeoLocation(): Boolean =
        adKitConfigurationProvider.shouldSendGeoLocation()

    override val lastInitTimestamp: Long
        get() = adKitConfigurationProvider.getLastInitResponseTimestamp()

    override fun shouldDisableServeRequest() =
        adKitConfigurationProvider.shouldDisableServeRequest()

    /**
     * The user data is stored as Base64 text and is decoded into raw bytes on each read.
     */
    override val encryptedUserData: ByteArray
        get() = Base64Text.decode(
            preferencesAdUserDataStore.getEncryptedUserData()
        )

    val pixelToken: String
        get() = adKitConfigurationProvider.pixelToken

}
