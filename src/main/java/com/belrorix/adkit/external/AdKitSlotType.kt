/*
 * Names the two ad slot kinds: interstitial and rewarded.
 */
package com.belrorix.adkit.external

enum class AdKitSlotType {
    INTERSTITIAL,
    REWARDED
}
