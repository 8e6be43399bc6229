/*
 * Both levels share one formatting step, so a call with no arguments logs the message as it is,
 * even when it contains %.
 */
package logging;

import android.util.Log;

/**
 * The app's log: messages go to android.util.Log under one tag. With arguments, the message is a
 * String.format pattern.
 */
public final class AppLogger {
    private static final String TAG = "AppLogger";

    private AppLogger() {
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    private static String format(String message, Object... args) {
        if (message == null || args == null || args.length == 0) {
            // A null message becomes the text "null", and a null or empty args array skips
            // formatting.
            return String.valueOf(message);
        }
        return String.format(message, args);
    }
}
