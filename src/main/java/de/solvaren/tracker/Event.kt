package de.solvaren.tracker

/**
 * Base of the public events passed to [SolvaRen.Callback].
 */
sealed class Event
