/*
 * Declares a single feature flag, COF_LITE.
 */
package com.belrorix.adkit.internal

enum class Feature {
    COF_LITE
}
