package com.solvenix.server.ctsgiant;

import android.content.Context;

import java.util.Map;

import app.bootstrap.VirusCheckApp;
import com.jalritec.module_base.AppConfig;

/**
 * Forwards every callback, with its arguments unchanged, to a VirusCheckApp built from the same
 * config.
 */
public class AppDelegate extends LazarusAppDelegate {
    private final VirusCheckApp baseApp;

    public AppDelegate(AppConfig config) {
        super(config);
        // Assigned only after super(config) returns. A callback fired from inside the superclass
        // constructor would find baseApp still null.
        this.baseApp = new VirusCheckApp(config);
    }

    @Override
    public void onCreateApplication(String str) {
        this.baseApp.onCreateApplication(str);
    }

    @Override
    public void onAttachBaseContext(Context context, String str) {
        this.baseApp.onAttachBaseContext(context, str);
    }

    @Override
    public void onEventOccurred(int i, Map<String, String> map, long j) {
        this.baseApp.onEventOccurred(i, map, j);
    }

    @Override
    public void onJActivityLaunched(boolean z, String str, int i, long j) {
        // The J-prefixed callbacks map to VirusCheckApp methods without the prefix.
        this.baseApp.onActivityLaunched(z, str, i, j);
    }

    @Override
    public void onJPushRegistered(String str, long j) {
        this.baseApp.onPushRegistered(str, j);
    }

    @Override
    public void onJPushProcessStarted(boolean z, int i, long j) {
        this.baseApp.onPushProcessStarted(z, i, j);
    }
}
