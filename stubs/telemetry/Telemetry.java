/*
 * Stand-in for the telemetry SDK. It remembers the host it was registered with; nothing is sent
 * anywhere.
 */
package telemetry;

import android.app.Application;

public class Telemetry {
    public static final Telemetry instance = new Telemetry();

    private Application host;

    public void register(Application host) {
        this.host = host;
    }
}
