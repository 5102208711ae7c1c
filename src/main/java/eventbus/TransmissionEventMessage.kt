package eventbus

import de.solvaren.tracker.TransmissionEvent

/**
 * Carries a transmission result from the upload to the SDK, which passes it to the client.
 */
internal data class TransmissionEventMessage(val event: TransmissionEvent)
