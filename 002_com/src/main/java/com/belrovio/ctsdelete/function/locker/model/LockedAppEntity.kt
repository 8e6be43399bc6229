/*
 * Room row for table locked_app, keyed by the full component-style name; packageOnly keeps the
 * text before the first "/".
 */
package com.belrovio.ctsdelete.function.locker.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "locked_app")
data class LockedAppEntity(
    @PrimaryKey @ColumnInfo(name = "packageName") val packageName: String
) {
    val packageOnly: String
        get() = packageName.substring(0, packageName.indexOf("/"))
}
