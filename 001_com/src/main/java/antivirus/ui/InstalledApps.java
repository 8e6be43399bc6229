package antivirus.ui;

import android.content.pm.PackageInfo;

import java.util.List;

import app.bootstrap.AppGlobals;

public final class InstalledApps {

    /**
     * Single shared instance with no state.
     */
    public static final InstalledApps instance = new InstalledApps();

    /**
     * Flags 0 asks for no extra package details.
     */
    public final List<PackageInfo> getInstalledPackages2() {
        return AppGlobals.app.getPackageManager().getInstalledPackages(0);
    }

    // flag 1 is ApplicationInfo.FLAG_SYSTEM
    public final boolean isSystemApp(PackageInfo packageInfo) {
        // A null PackageInfo or a null applicationInfo counts as not a system app.
        return (packageInfo != null ? packageInfo.applicationInfo : null) != null && (packageInfo.applicationInfo.flags & 1) != 0;
    }
}
