/*
 * Module initialiser that starts the MonitorLauncher singleton with the application.
 */
package com.jalritec.module_wifi_monitor

import monitor.MonitorLauncher
import android.app.Application

class MonitorModule {
    fun onInitModule(app: Application) {
        MonitorLauncher.instance.start(app)
    }
}
