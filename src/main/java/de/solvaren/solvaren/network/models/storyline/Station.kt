/*
 * A station reference whose name may be null when none is given.
 */
package de.solvaren.solvaren.network.models.storyline

import java.io.Serializable

data class Station(val name: String?) : Serializable
