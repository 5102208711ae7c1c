/*
 * Reports the new battery optimization state as a single boolean event.
 */
package de.solvaren.tracker

data class BatteryOptimizationsChangedEvent(val isEnabled: Boolean) : Event()
