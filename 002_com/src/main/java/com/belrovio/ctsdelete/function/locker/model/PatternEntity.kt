package com.belrovio.ctsdelete.function.locker.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "pattern")
@TypeConverters(PatternMetadataConverter::class)
class PatternEntity() {
    /**
     * Room assigns the id on insert while it is still 0.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    val patternMetadata: PatternMetadata?
        get() = null
    /**
     * Equality and hashing use only patternMetadata, never id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PatternEntity) return false

        if (patternMetadata != other.patternMetadata) return false

        return true
    }

    override fun hashCode(): Int {
        return patternMetadata?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PatternEntity(patternMetadata=$patternMetadata)"
    }
}
