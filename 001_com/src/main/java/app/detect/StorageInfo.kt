/*
 * Pairs a raw storage size with its formatted text for display.
 */
package app.detect

data class StorageInfo(
    var size: Long = 0,
    var formatted: String = ""
) {
    override fun toString(): String {
        return "Storage(size=$size, formatted=$formatted)"
    }
}
