/*
 * Process-wide helper over the PackageManager that lists installed packages and tells system apps
 * apart.
 */
package antivirus.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.List;

import app.bootstrap.AppGlobals;

public final class InstalledApps {

    public static final InstalledApps instance = new InstalledApps();

    public final List<PackageInfo> getInstalledPackages() {
        return AppGlobals.app.getPackageManager().getInstalledPackages(0);
    }

    /**
     * False when the package or its applicationInfo is null; otherwise true exactly when
     * FLAG_SYSTEM is set.
     */
    public final boolean isSystemApp(PackageInfo packageInfo) {
        return (packageInfo != null ? packageInfo.applicationInfo : null) != null && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
}
