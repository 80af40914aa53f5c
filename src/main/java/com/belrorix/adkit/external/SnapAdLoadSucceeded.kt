package com.belrorix.adkit.external

/**
 * Event emitted when an ad load has succeeded.
 */
data class SnapAdLoadSucceeded(
    /**
     * Submitted ad slot ID.
     */
    val slotId: String?,
    /**
     * Ad slot type that has been used in the request.
     */
    val slotType: AdKitSlotType
) : SnapAdKitEvent()
