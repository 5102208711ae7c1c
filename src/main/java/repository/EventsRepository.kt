/*
 * Wraps EventDao so that every call runs on Dispatchers.IO, which lets callers suspend from any
 * thread. add turns an event into an EventEntity, the read returns entities, and the deletes take
 * entities back.
 */
package repository

import database.EventDao
import events.BatchEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import serialization.EventSerializationHolder
import tracking.EventEntity

/**
 * Stores each recorded event as its polymorphic JSON, which is what a batch sends.
 */
internal class EventsRepository(
    private val eventDao: EventDao,
    private val serializationHolder: EventSerializationHolder,
) {

    suspend fun add(event: BatchEvent) = withContext(Dispatchers.IO) {
        // The type column holds the name of event.type. The payload is encoded with the holder's
        // json as a BatchEvent, the declared type of the parameter.
        eventDao.insert(
            EventEntity(
                type = event.type.name,
                trackedAtMs = event.trackedAtMs,
                payload = serializationHolder.json.encodeToString(event)
            )
        )
    }

    suspend fun getEventsUpTo(currentTime: Long, limit: Int): List<EventEntity> = withContext(Dispatchers.IO) {
        eventDao.getEventsUpTo(currentTime, limit)
    }

    suspend fun deleteEvents(events: List<EventEntity>) = withContext(Dispatchers.IO) { eventDao.deleteEvents(events) }

    suspend fun deleteAll() = withContext(Dispatchers.IO) { eventDao.deleteAll() }
}
