/*
 * Checks that each of AdKitLifecycleWatermarkV2's two lifecycle events becomes one line under the
 * AdKitLifecycle tag, with the fields as name=value in argument order and a null argument printed
 * as null.
 */
package com.belrorix.adkit.metric

import com.belrorix.adkit.internal.AdResponsePayload
import com.belrorix.adkit.internal.Logger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdKitLifecycleWatermarkV2Test {
    @Test
    fun bothEventsAreLoggedWithTheirFields() {
        val watermark = AdKitLifecycleWatermarkV2(Logger())
        watermark.logAdLifecycleAdCacheEvent(AdResponsePayload("ad-1"), 100L, "expired", 200L)
        // The arguments map in order to adId, startTimestamp, endTimestamp, retro, success,
        // attempt, serveItemId and product, as the expected line shows.
        watermark.logAdLifecycleAdTrackEvent(AdResponsePayload("ad-2"), 1L, 2L, false, true, 3L, "item-4", null)
        assertEquals(
            listOf(
                "ad cache event: adId=ad-1, creationTime=100, evictionCause=expired, evictionTime=200",
                "ad track event: adId=ad-2, startTimestamp=1, endTimestamp=2, retro=false, success=true, " +
                    "attempt=3, serveItemId=item-4, product=null"
            ),
            ShadowLog.getLogsForTag("AdKitLifecycle").map { it.msg }
        )
    }
}
