package com.belrorix.adkit.config

import com.belrorix.adkit.internal.H
import com.belrorix.adkit.internal.Mj
import com.belrorix.adkit.internal.g2

class AdKitClientServiceSettings(
    private val preferencesAdUserDataStore: Mj,
    private val adKitConfigurationProvider: AdKitConfigurationProvider
) : H {

    override fun shouldSendGeoLocation(): Boolean =
        adKitConfigurationProvider.shouldSendGeoLocation()

    override val lastInitTimestamp: Long
        get() = adKitConfigurationProvider.getLastInitResponseTimestamp()

    override fun shouldDisableServeRequest() =
        adKitConfigurationProvider.shouldDisableServeRequest()

    override val encryptedUserData: ByteArray
        get() = g2.a.b(
            preferencesAdUserDataStore.b()
        )

    val pixelToken: String
        get() = adKitConfigurationProvider.pixelToken

}
