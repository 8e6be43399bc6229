/*
 * Room generates the subclass and both DAO getters. The schema is version 1 with no exported
 * schema file, so changing a table needs a higher version and a migration.
 */
package com.belrovio.ctsdelete.function.locker.model;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The app locker's database, "applocker.db", built by DatabaseModule: the locked apps and the
 * unlock pattern.
 */
@Database(entities = {LockedAppEntity.class, PatternEntity.class}, version = 1, exportSchema = false)
public abstract class LockerDatabase extends RoomDatabase {

    public abstract LockedAppDao lockedAppDao();

    public abstract PatternDao patternDao();
}
