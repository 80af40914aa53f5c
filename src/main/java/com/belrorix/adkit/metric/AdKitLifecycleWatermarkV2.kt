package com.belrorix.adkit.metric

import com.belrorix.adkit.internal.AdKitLifecycleWatermark
import com.belrorix.adkit.internal.AdResponsePayload
import com.belrorix.adkit.internal.Logger

private const val TAG = "AdKitLifecycle"

class AdKitLifecycleWatermarkV2(private val logger: Logger) : AdKitLifecycleWatermark {
    /**
     * Logs a cache event for the given [adResponsePayload].
     *
     * @param adResponsePayload The payload that was cached for a particular ad
     * @param adCacheCreationTime The time the [adResponsePayload] was stored in the cache
     * @param adCacheEvictionCause The reason the [adResponsePayload] was evicted from the cache
     * @param adCacheEvictionTime The time the [adResponsePayload] was evicted from the cache
     */
    override fun logAdLifecycleAdCacheEvent(
        adResponsePayload: AdResponsePayload,
        adCacheCreationTime: Long?,
        adCacheEvictionCause: String?,
        adCacheEvictionTime: Long?
    ) {
        logger.ads(
            TAG,
            "ad cache event: adId=${adResponsePayload.adId}, creationTime=$adCacheCreationTime, " +
                "evictionCause=$adCacheEvictionCause, evictionTime=$adCacheEvictionTime"
        )
    }

    /**
     * Logs a track event for the payload bundled inside [adResponsePayload].
     *
     * @param adResponsePayload The payload that was tracked for a particular ad
     * @param adTrackStartTimestamp Time the initial ad track occurs
     * @param adTrackEndTimestamp Time the ad track finished for the ad
     * @param adTrackRetro `true` if it was a retro track
     * @param adTrackSuccess `true` if it successfully tracked and `false` if the ad track failed
     * @param adTrackAttempt The number of times that the ad track has been attempted
     * @param adServeItemId The id of the served ad
     * @param adProduct The product that backs the ad
     */
    override fun logAdLifecycleAdTrackEvent(
        adResponsePayload: AdResponsePayload,
        adTrackStartTimestamp: Long?,
        adTrackEndTimestamp: Long?,
        adTrackRetro: Boolean?,
        adTrackSuccess: Boolean?,
        adTrackAttempt: Long?,
        adServeItemId: String?,
        adProduct: String?
    ) {
        logger.ads(
            TAG,
            "ad track event: adId=${adResponsePayload.adId}, startTimestamp=$adTrackStartTimestamp, " +
                "endTimestamp=$adTrackEndTimestamp, retro=$adTrackRetro, success=$adTrackSuccess, " +
                "attempt=$adTrackAttempt, serveItemId=$adServeItemId, product=$adProduct"
        )
    }
}
