/*
 * Lists the device's installed packages through the application-wide context and checks whether a
 * package carries the system flag, using a shared singleton.
 */
package app.antivirus.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.List;

import app.bootstrap.AppGlobals;

public final class AppPackageHelper {
    public static final AppPackageHelper INSTANCE = new AppPackageHelper();

    /**
     * Passes no flags, so entries hold only the default package fields.
     */
    public final List<PackageInfo> installed() {
        return AppGlobals.app.getPackageManager().getInstalledPackages(0);
    }

    public final boolean isSystemInstalled(PackageInfo packageInfo) {
        // Returns false for a null package or one without application info.
        return (packageInfo != null ? packageInfo.applicationInfo : null) != null
                && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
}
