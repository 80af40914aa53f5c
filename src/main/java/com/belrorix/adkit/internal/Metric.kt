package com.belrorix.adkit.internal

/**
 * A metric and its dimensions.
 */
data class Metric(val name: String, val dimensions: Map<String, String>) {
    fun withDimension(key: String, value: String) = copy(dimensions = dimensions + (key to value))
}
