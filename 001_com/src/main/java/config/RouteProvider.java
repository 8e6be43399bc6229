/*
 * One method maps the host's three state flags to a Route. The Route's public fields start null
 * and the implementation fills them in.
 */
package config;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Chooses the page that the lock-screen host shows.
 */
public interface RouteProvider {

    /**
     * The fragment to show, the tag it is added under and its arguments.
     */
    class Route {
        public Class<? extends Fragment> fragmentClass;
        public String tag;
        public Bundle args;
    }

    Route route(boolean nonGms, boolean fromCheck, int npeLevel);
}
