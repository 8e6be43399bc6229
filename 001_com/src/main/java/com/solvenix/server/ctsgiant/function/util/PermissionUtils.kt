/*
 * Checks runtime permissions against the application context and records in the "permissions"
 * SharedPreferences whether storage and location have been requested. It also opens the settings
 * screens where the user can grant them. The mark methods write the flags that hasRequested reads,
 * and the permanent-denial checks need those flags, so they return false until a request has been
 * marked. Special ROMs detected by RomUtils are treated as granting phone-state access outright.
 * The settings openers try a MIUI permission editor chosen by version and otherwise fall back to
 * the standard app details page.
 */
package com.solvenix.server.ctsgiant.function.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.bootstrap.AppGlobals
import app.bootstrap.VirusCheckApp
import app.system.SystemUtils
import rom.RomUtils

object PermissionUtils {

    @JvmStatic
    fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            AppGlobals.app,
            "android.permission.WRITE_EXTERNAL_STORAGE"
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            AppGlobals.app,
            "android.permission.ACCESS_FINE_LOCATION"
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Reads the flag set by markLocationRequested; false until that has run.
     */
    fun hasRequestedLocation(): Boolean {
        val sp = AppGlobals.app.getSharedPreferences("permissions", Context.MODE_PRIVATE)
        return sp.getBoolean("has_loc_requested", false)
    }

    fun hasRequestedStorage(): Boolean {
        val sp = AppGlobals.app.getSharedPreferences("permissions", Context.MODE_PRIVATE)
        return sp.getBoolean("has_sd_requested", false)
    }

    fun isSpecialRom(): Boolean {
        return RomUtils.isSpecialRom(AppGlobals.app)
    }

    fun hasPhoneStatePermission(): Boolean {
        // On a special ROM the real grant is not checked and true is returned.
        if (isSpecialRom()) {
            return true
        }
        return ContextCompat.checkSelfPermission(
            AppGlobals.app,
            "android.permission.READ_PHONE_STATE"
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * All three must hold: not granted, no rationale to show, and asked before. The stored flag
     * separates a user who chose never to be asked again from one never asked, since the rationale
     * is false in both cases.
     */
    fun isStoragePermanentlyDenied(activity: Activity): Boolean {
        return !hasStoragePermission()
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                && hasRequestedStorage()
    }

    fun isLocationPermanentlyDenied(activity: Activity): Boolean {
        return !hasLocationPermission()
                && !ActivityCompat.shouldShowRequestPermissionRationale(
            activity, "android.permission.ACCESS_FINE_LOCATION"
        ) && hasRequestedLocation()
    }

    fun markStorageRequested() {
        val sp = AppGlobals.app.getSharedPreferences("permissions", Context.MODE_PRIVATE)
        // Writes only the first time. apply makes the flag readable in memory at once but saves it
        // to disk in the background.
        if (!sp.getBoolean("has_sd_requested", false)) {
            sp.edit().putBoolean("has_sd_requested", true).apply()
        }
    }

    fun markLocationRequested() {
        val sp = AppGlobals.app.getSharedPreferences("permissions", Context.MODE_PRIVATE)
        if (!sp.getBoolean("has_loc_requested", false)) {
            sp.edit().putBoolean("has_loc_requested", true).apply()
        }
    }

    /**
     * Calls Activity.requestPermissions directly and does not mark the request;
     * markStorageRequested is a separate call.
     */
    fun requestStoragePermission(activity: Activity, requestCode: Int) {
        activity.requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), requestCode)
    }

    fun requestLocationPermission(activity: Activity, requestCode: Int) {
        activity.requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"), requestCode)
    }

    /** Opens the system's usage-access screen, where the user grants PACKAGE_USAGE_STATS. */
    fun requestUsagePermission(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode)
    }

    /**
     * On special ROMs READ_PHONE_STATE is removed from the caller's own list, so the list passed
     * in is changed.
     */
    private fun requestPermissions(permissions: ArrayList<String>, activity: Activity, requestCode: Int) {
        if (isSpecialRom()) {
            permissions.remove("android.permission.READ_PHONE_STATE")
        }
        activity.requestPermissions(permissions.toTypedArray(), requestCode)
    }

    fun openAppSettings(context: Context) {
        // try miui `Permission Manager`
        val miui = SystemUtils.getSystemProperty("", "")
        val intent = Intent()
        val packageName = context.packageName
        if (!TextUtils.isEmpty(miui)) {
            // A failing startActivity inside this try is also swallowed, so a missing editor falls
            // through to the details page.
            try {
                // Drops the first character and parses the rest, so "V9" gives 9. A value that
                // does not parse throws, is caught, and leads to the details page.
                val miuiVersion = miui?.substring(1)?.toInt()
                // Versions 8 to 10 open PermissionsEditorActivity and 6 to 7 open
                // AppPermissionsEditorActivity; any other number skips both.
                if (miuiVersion == 8 || miuiVersion == 9 || miuiVersion == 10) {
                    intent.action = "miui.intent.action.APP_PERM_EDITOR"
                    intent.setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                    )
                    intent.putExtra("extra_pkgname", packageName)
                    context.startActivity(intent)
                    return
                } else if (miuiVersion == 6 || miuiVersion == 7) {
                    intent.action = "miui.intent.action.APP_PERM_EDITOR"
                    intent.setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                    )
                    intent.putExtra("extra_pkgname", packageName)
                    context.startActivity(intent)
                    return
                }
            } catch (ignore: Throwable) {
            }
        }
        // Otherwise jump to app details
        val detailsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI selects this app's page on the details screen.
        detailsIntent.data = Uri.fromParts("package", packageName, null)
        // Plain assignment replaces any earlier flags on this intent.
        detailsIntent.flags = Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
        context.startActivity(detailsIntent)
    }

    fun openAppSettingsForResult(context: Context, requestCode: Int) {
        // try miui `Permission Manager`
        val miui = SystemUtils.getSystemProperty("", "")
        val intent = Intent()
        val packageName = context.packageName
        if (!TextUtils.isEmpty(miui)) {
            try {
                val miuiVersion = miui?.substring(1)?.toInt()
                if (miuiVersion == 8 || miuiVersion == 9 || miuiVersion == 10) {
                    intent.action = "miui.intent.action.APP_PERM_EDITOR"
                    intent.setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                    )
                    intent.putExtra("extra_pkgname", packageName)
                    // Only an Activity can receive a result; other contexts start the screen in a
                    // new task, which Android requires when starting from outside an activity.
                    if (context is Activity) {
                        context.startActivityForResult(intent, requestCode)
                    } else {
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                    return
                } else if (miuiVersion == 6 || miuiVersion == 7) {
                    intent.action = "miui.intent.action.APP_PERM_EDITOR"
                    intent.setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                    )
                    intent.putExtra("extra_pkgname", packageName)
                    if (context is Activity) {
                        context.startActivityForResult(intent, requestCode)
                    } else {
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                    return
                }
            } catch (ignore: Throwable) {
            }
        }
        // Otherwise jump to app details
        val detailsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        detailsIntent.data = Uri.fromParts("package", packageName, null)
        detailsIntent.flags = Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
        // Unlike the MIUI branches, failures on this path are not caught and reach the caller. On
        // the non-activity path the new-task flag is added on top of
        // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY, and no result comes back.
        if (context is Activity) {
            context.startActivityForResult(detailsIntent, requestCode)
        } else {
            context.startActivity(detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Keeps the input order and returns only permissions reported as denied; an empty array gives
     * an empty list. It checks against VirusCheckApp.application, not AppGlobals.app like the
     * methods above.
     */
    fun filterDenied(permissions: Array<String>): List<String> {
        val denied = mutableListOf<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    VirusCheckApp.application,
                    permission
                ) == PackageManager.PERMISSION_DENIED
            ) {
                denied.add(permission)
            }
        }
        return denied
    }

    /**
     * Single-permission form of the same check, true only for an explicit grant.
     */
    fun hasPermission(perm: String): Boolean {
        return ContextCompat.checkSelfPermission(
            VirusCheckApp.application,
            perm
        ) == PackageManager.PERMISSION_GRANTED
    }
}
