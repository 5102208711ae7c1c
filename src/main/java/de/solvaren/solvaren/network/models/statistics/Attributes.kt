/*
 * StatisticResponse holds a Statistic, which holds Attributes, so the figures sit under a data
 * then attributes nesting. Each StatisticAttribute keeps one figure per mode id, and days is a
 * plain count.
 */
package de.solvaren.solvaren.network.models.statistics

import de.solvaren.solvaren.network.models.commons.Mode
import java.io.Serializable

/**
 * Built by AttributesDeserializer from the per-mode maps that the server sends.
 */
data class Attributes(
    val modes: List<Mode>,
    val days: Int,
    val count: StatisticAttribute,
    val length: StatisticAttribute,
    val duration: StatisticAttribute,
    val speed: StatisticAttribute
) : Serializable

data class Statistic(val attributes: Attributes) : Serializable

/** The signed-in user's statistics for a range. */
data class StatisticResponse(val data: Statistic)
