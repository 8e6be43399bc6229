/*
 * Room generates the implementation from these annotations. Both inserts replace a row whose key
 * already exists, getAll returns every row in no set order, and delete removes rows by package
 * name, doing nothing when none match.
 */
package com.belrovio.ctsdelete.function.locker.model;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The locked apps. Locking an app that is already locked replaces its row.
 */
@Dao
public interface LockedAppDao {

    @Query("SELECT * FROM locked_app")
    List<LockedAppEntity> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LockedAppEntity app);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<LockedAppEntity> apps);

    @Query("DELETE FROM locked_app WHERE packageName = :packageName")
    void delete(String packageName);
}
