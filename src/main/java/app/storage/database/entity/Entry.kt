package app.storage.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One key/value row of the app and global list databases. */
@Entity(tableName = "entries")
class Entry {
    @PrimaryKey
    @ColumnInfo(name = "key")
    var key: String = ""

    @ColumnInfo(name = "value")
    var value: String? = null
}
