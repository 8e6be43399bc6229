/*
 * A Room entity row for one indexed file. The type values are single bits, so callers can OR them
 * into a set of kinds. equals and hashCode are replaced, so sets and distinct treat rows with the
 * same path as one, whatever their other fields.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One file of the media index (table media). The full path is the key, so a rescan replaces the
 * row of a file instead of adding a second one. type: 1 image, 2 video, 8 audio, 16 document,
 * 32 other. Two instances are equal when they name the same file.
 */
@Entity(tableName = "media")
data class Medium(
    @ColumnInfo(name = "id") var id: Long?,
    @ColumnInfo(name = "filename") var name: String,
    @PrimaryKey @ColumnInfo(name = "full_path") var path: String,
    @ColumnInfo(name = "parent_path") var parentPath: String,
    @ColumnInfo(name = "last_modified") var modified: Long,
    @ColumnInfo(name = "date_taken") var taken: Long,
    @ColumnInfo(name = "size") var size: Long,
    @ColumnInfo(name = "type") var type: Int,
    @ColumnInfo(name = "video_duration") var videoDuration: Int,
    @ColumnInfo(name = "is_favorite") var isFavorite: Boolean,
    @ColumnInfo(name = "deleted_ts") var deletedTS: Long,
    @ColumnInfo(name = "file_md5") var fileMd5: String
) {
    /**
     * Only path counts. Because path is a var, changing it on an instance held in a HashSet or
     * used as a map key makes that instance unfindable.
     */
    override fun equals(other: Any?) = other is Medium && other.path == path

    override fun hashCode() = path.hashCode()
}
