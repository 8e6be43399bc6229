/*
 * Stand-in for Simple Mobile Tools Commons' Cursor extensions: a column's value by name.
 */
package com.simplemobiletools.commons.extensions

import android.database.Cursor

fun Cursor.getLongValue(key: String) = getLong(getColumnIndexOrThrow(key))

fun Cursor.getIntValue(key: String) = getInt(getColumnIndexOrThrow(key))
