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
        // Kotlin's hashCode on a nullable value gives 0 for null, so a null name or logo still
        // hashes consistently.
        var result = appName.hashCode()
        result = 31 * result + appLogo.hashCode()
        return result
    }

    override fun equals(o: Any?): Boolean {
        if (this === o)
            return true
        if (o !is AppInfo)
            return false
        return appName == o.appName && appLogo == o.appLogo
    }
}
