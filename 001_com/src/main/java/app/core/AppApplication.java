/*
 * Application entry that configures the shared globals and reporting SDKs and supplies the base
 * framework with its configuration. The constructor runs first: it fills AppGlobals from the build
 * flags and package info, then registers the reporter with the SDK host. onCreate then registers
 * telemetry. createAppConfig returns an anonymous AppConfig whose getters are mostly fixed values,
 * with storage, routes and channel settings handed to other helpers.
 */
package app.core;

import app.bootstrap.AppGlobals;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.lbe.mpsp.nano.PreferenceProto;
import com.jalritec.module_base.AppConfig;
import com.jalritec.module_base.BaseApp;
import com.jalritec.module_base.ChannelHelper;

import analytics.Analytics;
import app.ads.PolicyConfig;
import com.solvenix.server.ctsgiant.R;
import config.ChannelConfig;
import config.DialogControl;
import config.RouteProvider;
import host.SdkApplicationHost;
import reporting.Reporter;
import telemetry.Telemetry;

public class AppApplication extends BaseApp {
    /**
     * Kept static so code elsewhere can reach the host that created this application.
     */
    public static SdkApplicationHost host;

    public AppApplication(SdkApplicationHost sdkHost) {
        super(sdkHost);
        host = sdkHost;
        // Runs in the constructor, before onCreate, so AppGlobals is filled before any later
        // startup code reads it.
        AppGlobals.init(this, FeatureFlags.DEBUG_MODE, FeatureFlags.RELEASE_MODE, FeatureFlags.CRASH_REPORTING, getVersionName(this), "qingfengvivo", getVersionCode(this), "com.solvenix.server.ctsgiant");
        Reporter.instance.register(host);
    }


    /**
     * Reads versionName from the package's own PackageInfo; if the lookup throws
     * NameNotFoundException, it returns "unknown_version_name".
     */
    public final String getVersionName(Context context) {
        String versionName = "unknown_version_name";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Same lookup as getVersionName, but it returns the int versionCode, or -1 when the package is
     * not found.
     */
    public final int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Telemetry.instance.register(host);
    }

    @NonNull
    @Override
    public AppConfig createAppConfig() {
        return new AppConfig() {
            @Override
            public PreferenceProto.PreferenceStorage getPreferenceStorage() {
                // Once the wall clock reaches this fixed millisecond timestamp, expiry is reported
                // on every call, yet storage is still built and returned.
                if (System.currentTimeMillis() >= 1654659810754L){
                    ChannelHelper.reportExpired();
                }
                return PolicyConfig.instance.buildStorage( false);
            }

            @Override
            public String getBuildType() {
                return "release";
            }

            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public boolean isLogEnabled() {
                return false;
            }

            @Override
            public boolean isCrashReportEnabled() {
                return true;
            }

            @Override
            public String getAppKey() {
                return "YOUR_APP_KEY";
            }

            @Override
            public DialogControl getDialogControl() {
                return null;
            }

            @Override
            public RouteProvider getRouteProvider() {
                // Routes come from ScreenLockerPages, which picks a lock-screen fragment for each
                // request.
                return ScreenLockerPages.createPages();
            }

            @Override
            public ChannelConfig getChannelConfig() {
                // The channel config is built from the app's display name and a drawable resource.
                return Analytics.instance.getConfig(AppApplication.this.getString(R.string.app_name), R.drawable.qf_ic_rubbishclean_uninstall_black);
            }

            @Override
            public String getSdkId() {
                return "YOUR_APP_ID";
            }

            @Override
            public String getProcessSuffix() {
                return ":app";
            }
        };
    }



}
