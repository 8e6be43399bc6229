/*
 * Room data-access interface for the media table, which keeps one row per file and marks trashed
 * rows with a nonzero deleted_ts instead of removing them. Writes go through insert or insertAll,
 * which overwrite the existing row on a key conflict. Every query except getTrashed keeps only
 * rows with deleted_ts = 0, then filters by folder, type, extension, path, favorite flag or size.
 * Rows leave the table for good only through delete or deleteByFullPath.
 */
package data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.solvenix.server.ctsgiant.function.phonefilemanagement.models.Medium;

import java.util.List;

@Dao
public interface MediaDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Medium medium);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Medium> media);

    @Query("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND parent_path = :path COLLATE NOCASE")
    List<Medium> getByParentPath(String path);

    @Query("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts != 0")
    List<Medium> getTrashed();

    @Query("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND type = :type COLLATE NOCASE")
    List<Medium> getByType(int type);

    @Query("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND full_path LIKE '%.apk' COLLATE NOCASE")
    List<Medium> getApks();

    /**
     * Matches only a parent path with a /Download/ segment followed by more text:
     * /sdcard/Download/pics matches, while /sdcard/Download alone does not.
     */
    @Query("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND parent_path LIKE '%/Download/%' COLLATE NOCASE")
    List<Medium> getDownloads();

    @Query("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND is_favorite = 1")
    List<Medium> getFavorites();

    /**
     * The threshold is 10*1024*1024 = 10485760 bytes, and the comparison is strict, so a file of
     * exactly that size is left out.
     */
    @Query("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND size > 10*1024*1024 COLLATE NOCASE")
    List<Medium> getLargeFiles();

    @Query("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND size < 10*1024 AND  type = 1 COLLATE NOCASE")
    List<Medium> getSmallImages();

    /**
     * The inner query counts sizes over all rows, trashed ones included, so a live file whose size
     * is shared only with a trashed file is still returned. Equal size alone is the test, so two
     * returned files need not have the same content.
     */
    @Query("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND (size IN (SELECT size FROM media GROUP BY size HAVING count(size) > 1 )) COLLATE NOCASE")
    List<Medium> getDuplicateSizeFiles();

    @Delete
    void delete(Medium... media);

    @Query("DELETE FROM media WHERE full_path = :path COLLATE NOCASE")
    void deleteByFullPath(String path);
}
