package com.belrorix.adkit.internal

/**
 * Stand-in for the metrics backend (grapheneLite): logs each metric.
 */
class Fc(private val logger: C2) {
    fun a(metric: Metric) = logger.ads("grapheneLite", metric.toString())
}
