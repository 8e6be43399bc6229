/*
 * Receives the forwarded application callbacks in order. onAttachBaseContext stores the base
 * context, then onCreateApplication reads the application from BaseApp, starts the database and
 * monitor modules, and passes the alive report 10,800,000 ms (three hours). It then registers a
 * counter of started activities, which reports a launch when the count leaves zero and background
 * when it returns to zero. The remaining callbacks accept their data and do nothing.
 */
package app.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.belrovio.ctsdelete.function.locker.model.DatabaseModule;
import com.jalritec.module_base.AppConfig;
import com.jalritec.module_base.BaseApp;
import com.jalritec.module_base.utils.receiver.AliveReportReceiver;
import com.jalritec.module_wifi_monitor.MonitorModule;
import com.solvenix.server.ctsgiant.function.process.ProcessObservable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import storage.Preferences;

/**
 * The app's side of the SDK callbacks that AppDelegate forwards: it keeps the process-wide
 * contexts, starts the app's modules, schedules the alive report and follows the app between
 * foreground and background.
 */
public class VirusCheckApp {
    /**
     * Both statics are set only by the callbacks below, so they stay null until
     * onAttachBaseContext and onCreateApplication have run.
     */
    public static Application application;
    public static Context instance;

    private final AppConfig config;

    public VirusCheckApp(AppConfig config) {
        this.config = config;
    }

    /** Whether the policy marks this install as verified; the settings' debug row hides then. */
    public static boolean isVerified(Context context) {
        // A missing key reads as false, so an install with no stored value counts as not verified.
        return Preferences.getInstance(context).getStore("page_default").getBoolean("key_is_verify", false);
    }

    public void onAttachBaseContext(Context context, String processName) {
        instance = context;
    }

    public void onCreateApplication(String processName) {
        // Requires BaseApp to be constructed already; every following step in this method receives
        // this value.
        application = BaseApp.getInstance();
        DatabaseModule.Companion.getInstance().init(application);
        new MonitorModule().onInitModule(application);
        AliveReportReceiver.scheduleAliveReport(application, TimeUnit.HOURS.toMillis(3));
        // BaseApp passes this registration on to its SDK host, so these callbacks fire for the
        // activities the system drives.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Count of activities between onStart and onStop. Lifecycle callbacks arrive on the
            // main thread, so a plain int is enough here.
            private int started;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old value, so only the move from 0 to 1 reports
                // a launch. Going from activity A to B starts B before stopping A, so the count
                // runs 1, 2, 1 and nothing fires.
                if (started++ == 0) {
                    ProcessObservable.Companion.getInstance().onAppLaunch();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Every resume overwrites the stored activity, so it follows the one most recently
                // brought to the front.
                ProcessObservable.Companion.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The pre-decrement compares the new value, so only the stop that brings the count
                // back to 0 reports background.
                if (--started == 0) {
                    ProcessObservable.Companion.getInstance().onAppBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * This and the three callbacks below take the forwarded data and ignore it.
     */
    public void onEventOccurred(int event, Map<String, String> params, long time) {
    }

    public void onActivityLaunched(boolean coldStart, String activity, int taskId, long time) {
    }

    public void onPushRegistered(String token, long time) {
    }

    public void onPushProcessStarted(boolean fromPush, int pid, long time) {
    }
}
