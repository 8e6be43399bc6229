/*
 * Builds a query-style key-event message from the event type, package name, channel and current
 * time, and hands it to the reporting service. Both entry points funnel into report.
 */
package com.jalritec.module_base.utils

import android.content.Context
import com.jalritec.module_base.AppChannel
import com.jalritec.module_base.BaseApp
import reporting.Reporter

/**
 * Reports the app's key events (1 privacy agreed, 2 home shown, 3 home action, 5 first function
 * finished, 9 still alive) to the reporting service.
 */
class ReportKeyEventUtils {
    companion object {
        @JvmStatic
        fun reportKeyEvent(type: String, context: Context) {
            // Discards the message that report returns.
            report(type, context)
        }

        fun reportDefaultEvent(type: Int) {
            // The numeric type becomes its decimal text, and the application instance serves as
            // context.
            report(type.toString(), BaseApp.getInstance())
        }

        /** The message that was sent, or null when the service did not take it. */
        @JvmStatic
        fun report(type: String, context: Context): String? {
            val message = "event=$type&package=${context.packageName}&channel=${AppChannel.channel()}" +
                    "&time=${System.currentTimeMillis()}"
            // Returns null when send returns false, so callers can tell whether the message was
            // taken.
            return if (Reporter.instance.send(message)) message else null
        }
    }
}
