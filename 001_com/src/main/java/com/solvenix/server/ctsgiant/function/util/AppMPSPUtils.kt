package com.solvenix.server.ctsgiant.function.util

import app.bootstrap.AppGlobals
import preference.PreferenceHelper
import preference.PreferenceStorage

class AppMPSPUtils {

    private val appSp: PreferenceStorage

    init {
        appSp = PreferenceHelper.of(AppGlobals.app).get("app_sp")
    }

    fun getAppSp(): PreferenceStorage {
        return appSp
    }

    companion object {

        private val instanceLazy: Lazy<AppMPSPUtils> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppMPSPUtils() }

        fun getInstance(): AppMPSPUtils {
            return instanceLazy.value
        }
    }
}
