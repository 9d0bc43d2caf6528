/*
 * Result of DepthStatsCalculator: center, half-width and bounds of a gray-level range.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

data class DepthStats(
    val mean: Double,
    val stddev: Double,
    val min: Double,
    val max: Double
)
