/*
 * Passes each callback it overrides straight to one VirusCheckApp built from the same AppConfig
 * handed to the superclass, adding no logic of its own. The J-prefixed callbacks go to the
 * matching methods without the J, with all arguments unchanged.
 */
package com.solvenix.server.ctsgiant;

import android.content.Context;

import java.util.Map;

import app.bootstrap.VirusCheckApp;
import com.jalritec.module_base.AppConfig;

public class AppDelegate extends LazarusAppDelegate {
    private final VirusCheckApp baseApp;

    public AppDelegate(AppConfig config) {
        super(config);
        // Built in the constructor, so it exists before any of the forwarding callbacks below can
        // run.
        this.baseApp = new VirusCheckApp(config);
    }

    @Override
    public void onCreateApplication(String processName) {
        this.baseApp.onCreateApplication(processName);
    }

    @Override
    public void onAttachBaseContext(Context context, String processName) {
        this.baseApp.onAttachBaseContext(context, processName);
    }

    @Override
    public void onEventOccurred(int event, Map<String, String> params, long time) {
        this.baseApp.onEventOccurred(event, params, time);
    }

    @Override
    public void onJActivityLaunched(boolean coldStart, String activity, int taskId, long time) {
        this.baseApp.onActivityLaunched(coldStart, activity, taskId, time);
    }

    @Override
    public void onJPushRegistered(String token, long time) {
        this.baseApp.onPushRegistered(token, time);
    }

    @Override
    public void onJPushProcessStarted(boolean fromPush, int pid, long time) {
        this.baseApp.onPushProcessStarted(fromPush, pid, time);
    }
}
