/*
 * Stores raw per-mode values and derives totals and display rows on every read. When no average is
 * passed, it defaults to the plain mean, and to zero rather than NaN for an empty map;
 * @JvmOverloads lets Java callers leave it out. absolutes sorts stably, so modes with equal values
 * keep the map's order.
 */
package de.solvaren.solvaren.network.models.statistics

import app.util.DateRangeFormats
import java.io.Serializable
import kotlin.math.roundToInt

/**
 * One figure of a statistic per mode id; sum is the total over all modes, average the mean unless
 * given (speed gives its duration-weighted mean).
 */
data class StatisticAttribute @JvmOverloads constructor(
    val attributeType: AttributeType,
    val values: Map<String, Float>,
    val average: Float = if (values.isEmpty()) 0f else values.values.average().toFloat()
) : Serializable {

    val sum: Float
        get() = values.values.sum()

    /** The modes' values, largest first. */
    val absolutes: List<Entry>
        get() = values.entries.sortedByDescending { it.value }.map { Entry(it.key, it.value, format(it.value)) }

    /**
     * COUNT and DURATION round to whole numbers first, so 2.5 becomes 3; other types keep one
     * decimal in the default locale.
     */
    private fun format(value: Float): String = when (attributeType) {
        AttributeType.COUNT -> value.roundToInt().toString()
        AttributeType.DURATION -> DateRangeFormats.formatHourMinute(value.roundToInt())
        else -> "%.1f".format(value)
    }

    data class Entry(val mode: String, val value: Float, val formattedValue: String) : Serializable
}
