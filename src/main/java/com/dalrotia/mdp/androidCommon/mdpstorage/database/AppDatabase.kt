/*
 * Holds one process-wide Room database stored in "mainDatabase.db", with a single entity type and
 * one DAO. It is created lazily by getDatabase or build, and getInstance returns null until then.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [app.storage.database.entity.Entry::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase(){

    companion object {
        private var instance: AppDatabase? = null

        fun setInstance(database: AppDatabase?) {
            instance = database;
        }

        fun getInstance(): AppDatabase? {
            return instance
        }

        fun build(context: Context): AppDatabase = getDatabase(context)

        @Synchronized
        fun getDatabase(context: Context): AppDatabase {
            if (getInstance() == null) {
                // Uses the application context so the stored singleton does not keep the caller's
                // Activity alive.
                setInstance(Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "mainDatabase.db").build());
            }
            return getInstance() as AppDatabase
        }
    }

    abstract fun getDao(): app.storage.database.dao.StorageDao
}
