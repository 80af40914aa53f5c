package com.belrorix.adkit.internal

/**
 * Stand-in for the metrics backend (grapheneLite): logs each metric.
 */
class GrapheneLite(private val logger: Logger) {
    fun log(metric: Metric) = logger.ads("grapheneLite", metric.toString())
}
