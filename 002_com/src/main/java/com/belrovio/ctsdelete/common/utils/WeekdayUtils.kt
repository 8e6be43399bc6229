/*
 * Looks up today's weekday name in a fixed table.
 */
package com.belrovio.ctsdelete.common.utils

import java.util.Calendar

object WeekdayUtils {
    /**
     * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 and has 1
     * subtracted in getWeekday.
     */
    private val NAMES = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    /** Today's weekday, e.g. "星期一". */
    fun getWeekday(): String = NAMES[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]
}
