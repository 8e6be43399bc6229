/*
 * Sends one analytics event, carrying the app channel, to mark an expired build.
 */
package com.jalritec.module_base;

import analytics.EventTracker;

/**
 * Channel events of the base module.
 */
public class ChannelHelper {
    /** Tells the analytics service that this build is past its expiry date. */
    public static void reportExpired() {
        // The channel is looked up on each call, not cached.
        EventTracker.getInstance(BaseApp.getInstance()).track("event_app_expired", "channel", AppChannel.channel());
    }
}
