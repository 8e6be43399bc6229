/*
 * Stand-in for the analytics SDK's channel set-up: it builds the channel config from the app's
 * name and notification icon.
 */
package analytics;

import config.ChannelConfig;

public class Analytics {
    public static final Analytics instance = new Analytics();

    public ChannelConfig getConfig(String appName, int iconRes) {
        return new ChannelConfig(appName, iconRes);
    }
}
