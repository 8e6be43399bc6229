/*
 * Stand-in for the reporting SDK and its server. It takes messages once the host has registered
 * with it; nothing leaves the device.
 */
package reporting;

import android.app.Application;

public class Reporter {
    public static final Reporter instance = new Reporter();

    private Application host;

    public void register(Application host) {
        this.host = host;
    }

    /** Whether the message was taken: only after register, as the SDK needs its host. */
    public boolean send(String message) {
        return host != null && message != null;
    }
}
