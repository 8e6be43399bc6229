/*
 * Holds process-wide static settings and shared objects that the rest of the app reads directly.
 * init fills every field in one call, made from the application constructor, so readers see
 * defaults or nulls until it has run. It also opens the shared preference store and builds an I/O
 * dispatcher.
 */
package app.bootstrap;

import com.jalritec.module_base.BaseApp;

import java.util.concurrent.Executors;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import storage.PrefsStore;
import storage.Preferences;

public class AppGlobals {
    public static PrefsStore appStorage;
    public static BaseApp app;
    public static boolean debugMode;
    public static boolean releaseMode;
    public static boolean crashReporting;
    public static String appPackage = "com.guideandroid.server.ctswind";
    public static String versionName;
    public static String channel;
    public static int versionCode;
    public static ExecutorCoroutineDispatcher ioExecutor;

    public static void init(BaseApp app, boolean debugMode, boolean releaseMode, boolean crashReporting, String versionName, String channel, int versionCode, String appPackage) {
        AppGlobals.app = app;
        AppGlobals.debugMode = debugMode;
        AppGlobals.releaseMode = releaseMode;
        AppGlobals.crashReporting = crashReporting;
        AppGlobals.versionName = versionName;
        AppGlobals.channel = channel;
        AppGlobals.versionCode = versionCode;
        AppGlobals.appPackage = appPackage;

        appStorage = Preferences.getInstance(app).getStore("library_app");

        // Eight fixed threads back the dispatcher, so at most eight blocking jobs run at once and
        // further ones queue.
        ioExecutor = ExecutorsKt.from(Executors.newFixedThreadPool(8));
    }
}
