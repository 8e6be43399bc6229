package util

/**
 * The name as shown and searched: trimmed, with each run of white space (no-break spaces included)
 * replaced by [replacement].
 */
fun String.formatName(replacement: String): String =
    trim().replace(Regex("[\\s\\u00A0]+"), replacement)
