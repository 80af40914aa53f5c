package com.belrorix.adkit.external

/**
 * An event of the ad kit.
 */
sealed class SnapAdKitEvent
