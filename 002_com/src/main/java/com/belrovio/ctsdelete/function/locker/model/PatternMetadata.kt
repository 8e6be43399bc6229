package com.belrovio.ctsdelete.function.locker.model

/**
 * What the app locker keeps about the unlock pattern. PatternMetadataConverter stores it as JSON.
 */
class PatternMetadata
