/*
 * Returns AppGlobals.channel, or an empty string when it is unset, so callers never get null.
 */
package com.jalritec.module_base;

import app.bootstrap.AppGlobals;

/**
 * The channel the app was built for.
 */
public class AppChannel {
    public static String channel() {
        return AppGlobals.channel == null ? "" : AppGlobals.channel;
    }
}
