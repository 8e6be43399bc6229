/*
 * Lives inside a host Application. The constructor attaches the host as its base context and
 * publishes the instance, getAppConfig builds the config on first use, and onCreate writes its
 * default preferences. Lifecycle registration goes on to the host, because this object is not the
 * Application the system calls. The static helpers answer questions about the user, privacy and
 * stored flags for callers that hold only a Context.
 */
package com.jalritec.module_base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.lbe.matrix.MatrixHelper;
import com.lbe.mpsp.nano.PreferenceProto;
import com.solvenix.server.ctsgiant.utils.UserMsgUtils;

import java.util.Arrays;
import java.util.HashSet;

import host.SdkApplicationHost;
import storage.Preferences;
import storage.PrefsStore;

/**
 * The app's base. The SDK host creates it and hands itself in, so the base has a Context from its
 * constructor on: the host's, whose application context is the running Application.
 */
public abstract class BaseApp extends Application {
    private static BaseApp instance;

    private final SdkApplicationHost host;
    private AppConfig appConfig;

    public BaseApp(SdkApplicationHost host) {
        this.host = host;
        // Attaching comes before publishing, so getInstance never returns an object without a base
        // context.
        attachBaseContext(host);
        // Each construction overwrites the static, so getInstance returns the latest base, or null
        // before one exists.
        instance = this;
    }

    public static BaseApp getInstance() {
        return instance;
    }

    /** What the app tells the base and the SDK host about itself, asked for once. */
    @NonNull
    public abstract AppConfig createAppConfig();

    public AppConfig getAppConfig() {
        // Created on the first call and reused afterwards, so createAppConfig runs once as long as
        // it returns non-null.
        if (appConfig == null) {
            appConfig = createAppConfig();
        }
        return appConfig;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs on every process start, so non-overridable defaults are written again each time.
        applyDefaults(getAppConfig().getPreferenceStorage());
    }

    /**
     * Writes the config's default preferences into their pages. An overridable item only fills a
     * key that has no value yet; the others are always written.
     */
    private void applyDefaults(PreferenceProto.PreferenceStorage defaults) {
        for (PreferenceProto.PreferenceItem item : defaults.items) {
            PrefsStore store = Preferences.getInstance(this).getStore(item.page);
            // An overridable item keeps a value already present: a stored false stays even when
            // the default is true.
            if (item.overridable && store.contains(item.key)) {
                continue;
            }
            SharedPreferences.Editor editor = store.edit();
            // Boolean, int, long and string-set items go through the editor and reach apply after
            // the switch. The bytes and interval items write through the store's own methods and
            // continue, skipping apply. Any other type is skipped.
            switch (item.type) {
                case 11: editor.putBoolean(item.key, item.boolValue); break;
                case 12: editor.putInt(item.key, item.intValue); break;
                case 13: editor.putLong(item.key, item.longValue); break;
                case 16: store.putBytes(item.key, item.bytesValue); continue;
                case 31: store.putInterval(item.key, item.interval.interval, item.interval.delay); continue;
                // Copying into a HashSet merges duplicate strings and drops their order.
                case 32: editor.putStringSet(item.key, new HashSet<>(Arrays.asList(item.stringArray.values))); break;
                default: continue;
            }
            // apply writes to disk in the background; reads made right after already see the new
            // value in memory.
            editor.apply();
        }
    }

    /** Callbacks go to the host, the Application that the system drives. */
    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        host.registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        host.unregisterActivityLifecycleCallbacks(callback);
    }

    public static boolean isVip(Context context) {
        // The context is not read; the answer comes from UserMsgUtils alone.
        return UserMsgUtils.INSTANCE.isVip();
    }

    /** Access without VIP; nothing grants it. */
    public static boolean isAccessGranted(Context context) {
        return false;
    }

    /** The base functions only, until the privacy policy is agreed to. */
    public static boolean isRestrictedMode(Context context) {
        return !MatrixHelper.isPrivacyAgreed(context);
    }

    public static boolean isAutoCheckShown(Context context) {
        // A missing key reads as false, so the flag starts unset on a new install.
        return Preferences.getInstance(context).getStore("base").getBoolean("auto_check_shown", false);
    }

    public static void setAutoCheckShown(Context context) {
        // Only ever writes true; nothing in this code sets the flag back.
        Preferences.getInstance(context).getStore("base").edit().putBoolean("auto_check_shown", true).apply();
    }
}
