package de.solvaren.tracker

/**
 * Tracking resumed after the cause in [reason] was resolved.
 */
data class AutoStartEvent(val reason: Reason) : Event()
