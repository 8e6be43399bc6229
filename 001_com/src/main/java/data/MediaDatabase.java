/*
 * Room database that keeps media files and directory entries behind two DAOs, reached through a
 * lazily built singleton shared by the whole process.
 */
package data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.solvenix.server.ctsgiant.function.phonefilemanagement.models.Medium;

import app.meta.DirectoryItem;

/**
 * The media index: files in table media, folders in table directories. One instance per process.
 */
@Database(entities = {Medium.class, DirectoryItem.class}, version = 1, exportSchema = false)
public abstract class MediaDatabase extends RoomDatabase {
    // volatile makes the fully built instance visible to threads that pass the unlocked null
    // check.
    private static volatile MediaDatabase instance;

    public abstract MediaDao mediaDao();

    public abstract DirectoryDao directoryDao();

    // The context is used only on the first call. Later calls return the existing instance and
    // ignore it.
    public static MediaDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaDatabase.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding on to an activity.
                    // Destructive migration drops and recreates the tables when the version
                    // changes without a migration, and the stored index is lost.
                    instance = Room.databaseBuilder(context.getApplicationContext(), MediaDatabase.class, "media_index.db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
