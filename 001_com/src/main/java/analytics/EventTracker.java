/*
 * Every tracked event is reduced to a name plus a map of string values. It is written to the debug
 * log, its name goes into a bounded in-memory history, and it is handed to the current sink. All
 * overloads end in the map version, so logging, history and forwarding happen in one place.
 */
package analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands the app's events to the analytics service: each event is logged, kept among the last events
 * in memory and passed to the sink set with {@link #setSink}, if any.
 */
public class EventTracker {
    private static final String TAG = "EventTracker";
    /**
     * Cap on the history: when the 101st name is added, index 0 is removed, so getLastEvents never
     * returns more than 100 names.
     */
    private static final int MAX_KEPT = 100;

    /** Receives every event the app tracks. */
    public interface Sink {
        void onEvent(String event, Map<String, String> params);
    }

    private static volatile EventTracker instance;

    private final List<String> lastEvents = new ArrayList<>();
    private volatile Sink sink;

    private EventTracker() {
    }

    /**
     * Double-checked lazy creation: the outer check skips the lock once the tracker exists, and
     * the volatile field makes the inner check see a fully built object.
     */
    public static EventTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    public void setSink(Sink sink) {
        this.sink = sink;
    }

    public void track(String event) {
        // An empty map still runs the full path, so the event is logged with {}, recorded and
        // forwarded.
        track(event, Collections.<String, Object>emptyMap());
    }

    public void track(String event, String key, String value) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(key, value);
        track(event, params);
    }

    public void track(String event, Map<String, ?> params) {
        Map<String, String> values = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // String.valueOf turns every value into text, so a null value arrives at the sink
                // as the string "null" rather than a missing entry.
                values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Log.d(TAG, event + " " + values);
        synchronized (lastEvents) {
            lastEvents.add(event);
            if (lastEvents.size() > MAX_KEPT) {
                lastEvents.remove(0);
            }
        }
        // The sink is read once into a local, so a setSink(null) from another thread between the
        // check and the call cannot lead to a call on null.
        Sink current = sink;
        if (current != null) {
            current.onEvent(event, values);
        }
    }

    /** The names of the last events tracked, oldest first. */
    public List<String> getLastEvents() {
        synchronized (lastEvents) {
            // The copy is made under the same lock as add and remove, so callers can iterate it
            // while other threads keep tracking.
            return new ArrayList<>(lastEvents);
        }
    }
}
