package app.storage.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.storage.database.entity.Entry

/** Key/value access to the entries table; a new value for a key replaces the old one. */
@Dao
interface StorageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entry: Entry): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entries: List<Entry>): LongArray

    @Query("SELECT * FROM entries WHERE `key` = :key LIMIT 1")
    fun findByKey(key: String): Entry?

    @Query("DELETE FROM entries WHERE `key` = :key")
    fun delete(key: String)
}
