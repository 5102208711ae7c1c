/*
 * Converts the stored coordinates to map LatLng values on demand and builds new objects on each
 * call. getFirst throws NoSuchElementException when the list is empty.
 */
package de.solvaren.solvaren.network.models.storyline

import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

/**
 * A point or a line; lines of a multi-line are joined into one coordinate list.
 */
data class Geometry(val type: String, val coordinates: List<Coordinate>) : Serializable {
    fun getFirst(): LatLng = coordinates.first().toLatLng()

    fun latLngs(): List<LatLng> = coordinates.map { it.toLatLng() }
}

data class Coordinate(val latitude: Double, val longitude: Double) : Serializable {
    fun toLatLng() = LatLng(latitude, longitude)
}
