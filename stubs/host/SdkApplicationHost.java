/*
 * Stand-in for the SDK's host application, the Application that the manifest names. The real SDK
 * host is outside code; this one does what the app's code relies on: it creates the app class and
 * the SDK delegate that the manifest's meta-data name ("host.application", "host.delegate"),
 * hands them the host's Context, and forwards the start-up callbacks to them. When the screen goes
 * off it shows the lock-screen page, as the SDK does.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.jalritec.module_base.AppConfig;
import com.jalritec.module_base.BaseApp;
import com.solvenix.server.ctsgiant.LazarusAppDelegate;

public class SdkApplicationHost extends Application {
    private BaseApp app;
    private LazarusAppDelegate delegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            Bundle meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            app = (BaseApp) Class.forName(meta.getString("host.application"))
                    .getConstructor(SdkApplicationHost.class).newInstance(this);
            delegate = (LazarusAppDelegate) Class.forName(meta.getString("host.delegate"))
                    .getConstructor(AppConfig.class).newInstance(app.getAppConfig());
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("the host's meta-data names no usable app", e);
        }
        delegate.onAttachBaseContext(base, getProcessName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app.onCreate();
        delegate.onCreateApplication(getProcessName());
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ScreenLockerActivity.start(context, false, 0);
            }
        }, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            private boolean launched;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                delegate.onJActivityLaunched(!launched, activity.getClass().getName(), activity.getTaskId(), System.currentTimeMillis());
                launched = true;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
