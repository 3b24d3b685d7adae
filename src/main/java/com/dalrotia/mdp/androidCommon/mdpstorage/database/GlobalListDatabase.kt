package com.dalrotia.mdp.androidCommon.mdpstorage.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class GlobalListDatabase : RoomDatabase(){

    companion object {
        private var instance: GlobalListDatabase? = null

        fun setInstance(instance1: GlobalListDatabase?) {
            instance = instance1;
        }

        fun getInstance(): GlobalListDatabase? {
            return instance
        }

        /**
         * Synchronized so that concurrent first calls build only one instance. It uses its own
         * file, separate from mainDatabase.db, and is built from applicationContext.
         */
        @Synchronized
        fun getDatabase(context: Context): GlobalListDatabase {
            if (getInstance() == null) {
                setInstance(Room.databaseBuilder(context.applicationContext, GlobalListDatabase::class.java, "globalListDatabase.db").build());
            }
            return getInstance() as GlobalListDatabase
        }
    }

    abstract fun getDao(): app.storage.database.dao.StorageDao
}
