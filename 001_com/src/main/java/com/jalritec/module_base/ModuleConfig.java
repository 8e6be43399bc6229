/*
 * Chooses test servers only when the app instance exists and its config is debug.
 */
package com.jalritec.module_base;

/**
 * Build settings of the base module.
 */
public class ModuleConfig {
    /** Servers: the test ones only for a debug config. */
    public static boolean isTestServer() {
        BaseApp app = BaseApp.getInstance();
        // A null app yields false rather than throwing.
        return app != null && app.getAppConfig().isDebug();
    }
}
