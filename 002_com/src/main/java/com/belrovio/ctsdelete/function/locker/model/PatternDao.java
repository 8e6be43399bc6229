package com.belrovio.ctsdelete.function.locker.model;

import androidx.room.Dao;

/**
 * The pattern table's access object, handed out by DatabaseModule.patternDao. Nothing queries the
 * pattern yet, so it declares no queries.
 */
@Dao
public interface PatternDao {
}
