/*
 * Room stores each tracked event as a row in the events table; leaving id at 0 lets Room generate
 * it on insert.
 */
package tracking

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "events")
data class EventEntity(
    val type: String,
    val trackedAtMs: Long,
    val payload: String,
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
)
