/*
 * Stand-in for the SDK's delegate base class. The SDK host (host.SdkApplicationHost here) creates
 * the app's subclass with the app's config and calls these callbacks; by default they do nothing.
 */
package com.solvenix.server.ctsgiant;

import android.content.Context;

import com.jalritec.module_base.AppConfig;

import java.util.Map;

public abstract class LazarusAppDelegate {
    protected final AppConfig config;

    public LazarusAppDelegate(AppConfig config) {
        this.config = config;
    }

    public void onAttachBaseContext(Context context, String processName) {
    }

    public void onCreateApplication(String processName) {
    }

    public void onEventOccurred(int event, Map<String, String> params, long time) {
    }

    public void onJActivityLaunched(boolean coldStart, String activity, int taskId, long time) {
    }

    public void onJPushRegistered(String token, long time) {
    }

    public void onJPushProcessStarted(boolean fromPush, int pid, long time) {
    }
}
