/*
 * now returns the zoned time in the system default zone; currentTimeMillis returns epoch
 * milliseconds.
 */
package platform

import java.time.ZonedDateTime

/** The time now, in one place so that it can be read the same way everywhere. */
class AppClock {
    fun now(): ZonedDateTime = ZonedDateTime.now()

    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
