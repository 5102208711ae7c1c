/*
 * Turns the raw figures into pairs for side-by-side display: plain values, text rounded to one
 * decimal, and scales from zero to one for sizing. In every pair the walking or car figure comes
 * first and the driving, cycling or bike figure second.
 */
package de.solvaren.solvaren.network.models.statistics

/**
 * The community's figures for a range: speeds in km/h, distances in km, emissions in kg.
 */
data class CommunityStatistics(
    val walkingSpeed: Float,
    val drivingSpeed: Float,
    val walkKilometers: Float,
    val cycleKilometers: Float,
    val walkSavedEmissions: Float,
    val cycleSavedEmissions: Float,
    val carEmissions: Float,
    val bikeEmissions: Float
) {
    fun velocities() = Pair(walkingSpeed, drivingSpeed)

    /**
     * Formats with the default locale, so 12.34 becomes 12.3 or 12,3 depending on the device.
     */
    fun kilometers() = Pair("%.1f".format(walkKilometers), "%.1f".format(cycleKilometers))

    fun kilometerScales() = scales(walkKilometers, cycleKilometers)

    fun savedEmissions() = Pair(walkSavedEmissions, cycleSavedEmissions)

    fun savedEmissionsScales() = scales(walkSavedEmissions, cycleSavedEmissions)

    fun co2Emissions() = Pair("%.1f".format(carEmissions), "%.1f".format(bikeEmissions))

    fun co2Scales() = scales(carEmissions, bikeEmissions)

    /** Each value against the larger of the two, so the larger bubble has full size. */
    private fun scales(first: Float, second: Float): Pair<Float, Float> {
        val max = maxOf(first, second)
        // For 3 and 6 the result is 0.5 and 1.0. When the larger value is zero or negative, both
        // scales are zero rather than a division by zero.
        return if (max > 0f) Pair(first / max, second / max) else Pair(0f, 0f)
    }
}

data class CommunityData(val attributes: CommunityStatistics)

/** The community's statistics for a range. */
data class StatisticsResponse(val data: CommunityData)
