/*
 * Room access to the tracked-event table. It adds one event at a time, reads a bounded,
 * time-ordered batch, and deletes a given batch or every row.
 */
package database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import tracking.EventEntity

/**
 * Blocking calls, made off the main thread by EventsRepository.
 */
@Dao
interface EventDao {

    /**
     * Uses Room's default conflict strategy, so inserting an event whose key already exists aborts
     * with an exception.
     */
    @Insert
    fun insert(event: EventEntity)

    /**
     * Oldest first, so the first and last entries bound the tracked time of a batch.
     */
    @Query("SELECT * FROM events WHERE trackedAtMs <= :currentTime ORDER BY trackedAtMs, id LIMIT :limit")
    fun getEventsUpTo(currentTime: Long, limit: Int): List<EventEntity>

    /**
     * Rows are matched by primary key, so passing back the list read from getEventsUpTo removes
     * exactly that batch.
     */
    @Delete
    fun deleteEvents(events: List<EventEntity>)

    /**
     * Empties the table in one statement, whatever the timestamps.
     */
    @Query("DELETE FROM events")
    fun deleteAll()
}
