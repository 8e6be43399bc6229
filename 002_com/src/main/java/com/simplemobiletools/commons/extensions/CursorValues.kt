package com.simplemobiletools.commons.extensions

import android.database.Cursor

fun Cursor.getLongValue(key: String) = getLong(getColumnIndex(key))

fun Cursor.getIntValue(key: String) = getInt(getColumnIndex(key))
