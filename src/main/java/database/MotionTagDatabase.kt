/*
 * The Room database holding the tracked-event table. Callers reach it through a lazily built
 * process-wide instance and get the event DAO from it.
 */
package database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import tracking.EventEntity

/**
 * The tracker's event store, one instance per process.
 */
@Database(entities = [EventEntity::class], version = 1, exportSchema = false)
abstract class MotionTagDatabase : RoomDatabase() {

    abstract fun eventDao(): EventDao

    /**
     * Opens the database once after an app update, so that any schema migration of the new
     * version runs now, off the main thread, and not at the next recorded event.
     */
    fun onAppUpdated() {
        // The returned handle is not kept; obtaining it is what opens the file.
        openHelper.writableDatabase
    }

    companion object {
        private const val NAME = "solvaren_tracker.db"

        /**
         * Volatile so that the unlocked first check sees an instance that another thread has fully
         * published.
         */
        @Volatile
        private var instance: MotionTagDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): MotionTagDatabase = instance ?: synchronized(this) {
            // The application context is used so that the instance never holds on to an activity
            // passed in as context.
            instance ?: Room.databaseBuilder(context.applicationContext, MotionTagDatabase::class.java, NAME)
                .build()
                .also { instance = it }
        }
    }
}
