/*
 * Immutable pair of an app name and a notification icon resource id, both public final fields set
 * once.
 */
package config;

/**
 * The analytics channel settings: the app's name and the icon that its notifications show.
 */
public class ChannelConfig {
    public final String appName;
    public final int iconRes;

    public ChannelConfig(String appName, int iconRes) {
        this.appName = appName;
        this.iconRes = iconRes;
    }
}
