/*
 * Exposes a read-only latitude and longitude as two Double values.
 */
package id

internal interface Coordinates {
    val latitude: Double
    val longitude: Double
}
