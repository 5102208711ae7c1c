/*
 * Wraps one android Location as an Event subtype for the callback.
 */
package de.solvaren.tracker

import android.location.Location

data class LocationEvent(val location: Location) : Event()
