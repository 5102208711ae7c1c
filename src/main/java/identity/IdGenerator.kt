/*
 * Keeps the batch id and sequence number in TrackerPreferences, so both outlive the process.
 * batchId creates an id lazily, confirm advances the sequence by one (4 becomes 5), and rotate
 * replaces the id.
 */
package identity

import java.util.UUID
import settings.TrackerPreferences

/**
 * A batch keeps its id until the server confirms it, so a retried batch is sent under the same
 * id and sequence number.
 */
internal class IdGenerator(private val prefs: TrackerPreferences) {

    fun batchId(): String = prefs.eventBatchId ?: UUID.randomUUID().toString().also { prefs.eventBatchId = it }

    fun sequence(): Long = prefs.eventBatchSequentialId

    fun confirm() {
        prefs.eventBatchSequentialId = prefs.eventBatchSequentialId + 1
    }

    fun rotate() {
        prefs.eventBatchId = UUID.randomUUID().toString()
    }
}
