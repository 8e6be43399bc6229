/*
 * Room type converter that serializes a PatternMetadata to a JSON string with Gson.
 */
package com.belrovio.ctsdelete.function.locker.model

import androidx.room.TypeConverter
import com.google.gson.Gson

class PatternMetadataConverter {
    @TypeConverter
    fun patternMetadataToString(patternMetadata: PatternMetadata): String {
        return Gson().toJson(patternMetadata)
    }
}
