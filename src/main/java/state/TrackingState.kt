/*
 * Three tracking states, each with a stable id for storage.
 */
package state

/**
 * Active: recording. Interrupted: started, but stopped on its own until its interruption reason
 * is resolved. The id is what the preferences store.
 */
enum class TrackingState(val id: Int) {
    Inactive(0),
    Active(1),
    Interrupted(2);

    companion object {
        /**
         * An unknown id, such as 7, yields Inactive.
         */
        fun fromId(id: Int): TrackingState = entries.firstOrNull { it.id == id } ?: Inactive
    }
}
