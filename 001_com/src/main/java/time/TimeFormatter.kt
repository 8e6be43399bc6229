/*
 * Formats a count of seconds as Chinese hour, minute and optional second text.
 */
package time

/** Turns a length of time into text such as "2小时5分钟". */
object TimeFormatter {

    /**
     * [seconds] as hours and minutes ("2小时5分钟", or "5分钟" under an hour), with the seconds
     * added ("5分钟30秒") when [withSeconds] is true. Negative values count as 0.
     */
    fun formatDuration(seconds: Long, withSeconds: Boolean): String {
        val total = seconds.coerceAtLeast(0L)
        val hours = total / 3600
        // Example: 7530 s gives 2 hours with 330 s left, which is 5 minutes and 30 seconds, so
        // "2小时5分钟30秒".
        val minutes = total % 3600 / 60
        val text = StringBuilder()
        if (hours > 0) {
            text.append(hours).append("小时")
        }
        // Minutes are always written, so 45 s without seconds reads "0分钟".
        text.append(minutes).append("分钟")
        if (withSeconds) {
            text.append(total % 60).append("秒")
        }
        return text.toString()
    }
}
