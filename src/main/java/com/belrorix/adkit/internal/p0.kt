package com.belrorix.adkit.internal

/**
 * Logs an ad's lifecycle.
 */
interface p0 {
    fun logAdLifecycleAdCacheEvent(
        adResponsePayload: f1,
        adCacheCreationTime: Long?,
        adCacheEvictionCause: String?,
        adCacheEvictionTime: Long?
    )

    fun logAdLifecycleAdTrackEvent(
        adResponsePayload: f1,
        adTrackStartTimestamp: Long?,
        adTrackEndTimestamp: Long?,
        adTrackRetro: Boolean?,
        adTrackSuccess: Boolean?,
        adTrackAttempt: Long?,
        adServeItemId: String?,
        adProduct: String?
    )
}
