/*
 * Reports how one batch upload ended. Success carries the span of tracking times the batch
 * covered, and Error carries an error code and message. isSuccess lets a caller branch without
 * checking the subclass.
 */
package de.solvaren.tracker

/**
 * The result of one event batch upload.
 */
sealed class TransmissionEvent : Event() {
    abstract val timestamp: Long
    abstract val isSuccess: Boolean

    /**
     * The batch held the events tracked from [trackedFrom] to [trackedTo].
     */
    class Success(override val timestamp: Long, from: Long, to: Long) : TransmissionEvent() {
        val trackedFrom: Long = from
        val trackedTo: Long = to
        override val isSuccess: Boolean = true
    }

    class Error(override val timestamp: Long, val errorCode: Int, val errorMessage: String) : TransmissionEvent() {
        override val isSuccess: Boolean = false
    }
}
