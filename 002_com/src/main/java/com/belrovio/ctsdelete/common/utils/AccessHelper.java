/*
 * Tells whether usage access is granted by asking AppOpsManager about the GET_USAGE_STATS op for
 * this app's uid and package, always through AppGlobals.app. requestPermission only stores a flag
 * in Preferences. shouldShowRationale is true when that flag is set and access is still missing,
 * so requestPermission has to be called whenever the user is sent away to grant access.
 */
package com.belrovio.ctsdelete.common.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import app.bootstrap.AppGlobals;
import storage.Preferences;

/**
 * Usage access (PACKAGE_USAGE_STATS), which the boost page needs to find the apps running in the
 * background. It is granted only in the system's usage-access screen.
 */
public final class AccessHelper {
    public static final AccessHelper helper = new AccessHelper();

    private static final String KEY_REQUESTED = "usage_access_requested";

    private AccessHelper() {
    }

    public boolean hasPermission() {
        Context context = AppGlobals.app;
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        // checkOpNoThrow reports the mode instead of throwing. Any mode but MODE_ALLOWED,
        // MODE_DEFAULT included, counts as not granted.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** True once the user has been asked before and has still not granted it. */
    public boolean shouldShowRationale(Activity activity) {
        return !hasPermission() && Preferences.INSTANCE.getBoolean(KEY_REQUESTED, false);
    }

    /** Records that the user has been sent to grant it. */
    public void requestPermission() {
        Preferences.INSTANCE.putBoolean(KEY_REQUESTED, true);
    }
}
