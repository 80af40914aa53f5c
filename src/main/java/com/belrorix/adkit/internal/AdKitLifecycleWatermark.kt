/*
 * Declares logging hooks for an ad's life: its cache entry's creation and eviction, and a track
 * attempt's timing, outcome and count. Every argument but the payload may be null.
 */
package com.belrorix.adkit.internal

/**
 * Logs an ad's lifecycle.
 */
interface AdKitLifecycleWatermark {
    fun logAdLifecycleAdCacheEvent(
        adResponsePayload: AdResponsePayload,
        adCacheCreationTime: Long?,
        adCacheEvictionCause: String?,
        adCacheEvictionTime: Long?
    )

    fun logAdLifecycleAdTrackEvent(
        adResponsePayload: AdResponsePayload,
        adTrackStartTimestamp: Long?,
        adTrackEndTimestamp: Long?,
        adTrackRetro: Boolean?,
        adTrackSuccess: Boolean?,
        adTrackAttempt: Long?,
        adServeItemId: String?,
        adProduct: String?
    )
}
