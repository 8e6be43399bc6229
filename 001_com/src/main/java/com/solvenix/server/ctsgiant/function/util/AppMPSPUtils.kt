/*
 * Singleton wrapper that opens the "app_sp" preferences store once, on the first getInstance, and
 * hands that same store to every caller.
 */
package com.solvenix.server.ctsgiant.function.util

import app.bootstrap.AppGlobals
import storage.Preferences
import storage.PrefsStore

class AppMPSPUtils {

    private val appSp: PrefsStore

    init {
        appSp = Preferences.getInstance(AppGlobals.app).getStore("app_sp")
    }

    fun getAppSp(): PrefsStore {
        return appSp
    }

    companion object {

        /**
         * SYNCHRONIZED makes concurrent first calls build only one instance.
         */
        private val instanceLazy: Lazy<AppMPSPUtils> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppMPSPUtils() }

        fun getInstance(): AppMPSPUtils {
            return instanceLazy.value
        }
    }
}
