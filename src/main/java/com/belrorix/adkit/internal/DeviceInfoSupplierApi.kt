package com.belrorix.adkit.internal

import java.util.Locale

/**
 * What the ad kit may know of the device.
 */
class DeviceInfoSupplierApi {
    fun getLocaleCountryCode(): String = Locale.getDefault().country
}
