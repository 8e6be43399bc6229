/*
 * Room entity keyed by path, with one column per stored parameter. Being a data class, equals,
 * hashCode and copy also take in the ignored fields, so two rows with the same columns but
 * different view state compare unequal.
 */
package app.meta

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One folder of the media index (table directories). The fields after sortValue are not stored;
 * Room builds rows through the no-argument constructor.
 */
@Entity(tableName = "directories")
data class DirectoryItem(
    @PrimaryKey @ColumnInfo(name = "path") var path: String,
    @ColumnInfo(name = "thumbnail") var thumbnail: String,
    @ColumnInfo(name = "filename") var name: String,
    @ColumnInfo(name = "media_count") var count: Int,
    @ColumnInfo(name = "last_modified") var modified: Long,
    @ColumnInfo(name = "date_taken") var taken: Long,
    @ColumnInfo(name = "size") var size: Long,
    @ColumnInfo(name = "location") var location: Int,
    @ColumnInfo(name = "media_types") var types: Int,
    @ColumnInfo(name = "sort_value") var sortValue: String,
    @Ignore var folderCount: Int = 0,
    @Ignore var folderMediaCount: Int = 0,
    @Ignore var fileCount: Int = 0,
    @Ignore var isHidden: Boolean = false,
    @Ignore var lastScan: Long = 0L,
    @Ignore var isNew: Boolean = false
) {
    /**
     * Puts empty strings and zeros in every stored column; Room then assigns the real values
     * through the var setters, while the ignored fields keep their defaults.
     */
    constructor() : this("", "", "", 0, 0L, 0L, 0L, 0, 0, "")
}
