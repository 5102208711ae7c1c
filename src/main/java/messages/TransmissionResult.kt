/*
 * Records when a transmission happened, as a Long timestamp, and whether it succeeded.
 */
package messages

internal data class TransmissionResult(val timestamp: Long, val isSuccess: Boolean)
