/*
 * Room database over Entry rows, shared as one lazily built instance held in the companion;
 * callers use getDatabase, then getDao for queries.
 */
package com.dalrotia.mdesmdp.storage

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.local.watch.room.dao.WatchDao

@Database(entities = [app.storage.database.entity.Entry::class], version = 1, exportSchema = false)
abstract class WatchDatabase : RoomDatabase()
{
    companion object
    {
        private var instance: WatchDatabase? = null
        private fun setInstance(database: WatchDatabase?)
        {
            instance = database
        }
        fun getInstance(): WatchDatabase?
        {
            return instance
        }
        // Builds the shared database on first use and returns the same instance afterwards
        @Synchronized
        fun getDatabase(context: Context) : WatchDatabase
        {
            if(getInstance() == null)
                // Takes applicationContext rather than the caller's context, so the stored
                // singleton does not keep an Activity alive.
                setInstance(Room.databaseBuilder(context.applicationContext, WatchDatabase::class.java, "watchDatabase.db").build())
            // Not null here, since the branch above filled it while the lock was held.
            return getInstance() as WatchDatabase
        }
    }

    abstract fun getDao(): WatchDao
}
