/*
 * Value holder for an app's name and logo, with equality and hashing over both fields so instances
 * can be compared or used as keys.
 */
package app.appinfo

import android.graphics.drawable.Drawable

class AppInfo(
    val appName: String?,
    val appLogo: Drawable?
) {

    override fun toString(): String {
        return "XFCheckingAppInfo(appName=${appName}, appLogo=${appLogo})"
    }

    override fun hashCode(): Int {
        // A null name or logo hashes to 0 through Kotlin's nullable hashCode, so null fields never
        // throw here.
        var result = appName.hashCode()
        result = 31 * result + appLogo.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AppInfo)
            return false
        return appName == other.appName && appLogo == other.appLogo
    }
}
