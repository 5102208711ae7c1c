package de.solvaren.solvaren.network.models.days

/**
 * The days with tracks, newest first.
 */
data class DaysResponse(val days: List<Day>)
