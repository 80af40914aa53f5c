/*
 * Names two request metrics; withDimensions builds a Metric with one dimension.
 */
package com.belrorix.adkit.metric

import com.belrorix.adkit.internal.Metric

enum class AdKitMetrics {
    ADKIT_REQUEST_ERROR,
    ADKIT_REQUEST_FAIL;

    fun withDimensions(key: String, value: Any) = Metric(name, mapOf(key to value.toString()))
}
