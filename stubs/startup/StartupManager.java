/*
 * Stand-in for the SDK start-up manager that starts the SDK parts which need the user's consent.
 * Those SDKs are not here, so it only records that start-up ran, once.
 */
package startup;

import android.content.Context;

public class StartupManager {
    public static final StartupManager instance = new StartupManager();

    private boolean started;

    public synchronized void init(Context context) {
        started = true;
    }
}
