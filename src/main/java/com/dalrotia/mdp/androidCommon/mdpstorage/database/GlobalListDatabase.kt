/*
 * Holds a second process-wide Room database with the same entity and DAO types as AppDatabase. It
 * is stored in "globalListDatabase.db", so its rows stay apart from the main database. It is
 * created lazily, and getInstance returns null until getDatabase or build runs.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [app.storage.database.entity.Entry::class], version = 1, exportSchema = false)
abstract class GlobalListDatabase : RoomDatabase(){

    companion object {
        private var instance: GlobalListDatabase? = null

        fun setInstance(database: GlobalListDatabase?) {
            instance = database;
        }

        fun getInstance(): GlobalListDatabase? {
            return instance
        }

        fun build(context: Context): GlobalListDatabase = getDatabase(context)

        @Synchronized
        fun getDatabase(context: Context): GlobalListDatabase {
            // The synchronized check-then-build means concurrent first calls create only one
            // database, and setInstance(null) lets the next call rebuild it.
            if (getInstance() == null) {
                setInstance(Room.databaseBuilder(context.applicationContext, GlobalListDatabase::class.java, "globalListDatabase.db").build());
            }
            return getInstance() as GlobalListDatabase
        }
    }

    abstract fun getDao(): app.storage.database.dao.StorageDao
}
