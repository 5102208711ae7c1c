package de.solvaren.tracker

/**
 * Tracking was interrupted because of [reason]; it resumes once the cause is resolved.
 */
data class AutoStopEvent(val reason: Reason) : Event()
