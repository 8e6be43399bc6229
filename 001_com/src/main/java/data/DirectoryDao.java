/*
 * Room data-access interface for the directories table: insert writes a whole DirectoryItem,
 * getAll reads every row, and the path-keyed update and delete change or remove one folder's
 * summary, with both path lookups ignoring letter case.
 */
package data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.meta.DirectoryItem;

@Dao
public interface DirectoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DirectoryItem item);

    @Query("SELECT path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types, sort_value FROM directories")
    List<DirectoryItem> getAll();

    /**
     * With UPDATE OR REPLACE, if the new values clash with a unique constraint, SQLite deletes the
     * clashing row rather than failing the statement.
     */
    @Query("UPDATE OR REPLACE directories SET thumbnail = :thumbnail, media_count = :mediaCnt, last_modified = :lastModified, date_taken = :dateTaken, size = :size, media_types = :mediaTypes, sort_value = :sortValue WHERE path = :path COLLATE NOCASE")
    void updateByPath(String path, String thumbnail, int mediaCnt, long lastModified, long dateTaken, long size, int mediaTypes, String sortValue);

    @Query("DELETE FROM directories WHERE path = :path COLLATE NOCASE")
    void deleteByPath(String path);
}
