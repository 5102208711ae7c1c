/*
 * Reports whether power save mode is now on, as one event.
 */
package de.solvaren.tracker

data class PowerSaveModeChangedEvent(val isEnabled: Boolean) : Event()
