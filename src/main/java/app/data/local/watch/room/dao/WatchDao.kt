package app.data.local.watch.room.dao

import androidx.room.Dao

/** Room access object of the watch database (WatchDatabase.getDao); no query is called on it yet. */
@Dao
interface WatchDao
