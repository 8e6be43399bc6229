/*
 * Supplies the route provider that maps a lock-screen request to the fragment class and tag to
 * show.
 */
package app.core;

import android.os.Bundle;

import lockscreen.ui.LockScreenFragment;
import lockscreen.ui.ScreensaverFragment;
import lockscreen.ui.ScreensaverMenuFragment;

import config.RouteProvider;

public class ScreenLockerPages {

    /**
     * 锁屏
     */
    public static RouteProvider createPages() {
        return new RouteProvider() {
            @Override
            public Route route(boolean nonGms, boolean fromCheck, int npeLevel) {
                Route route = new Route();
                // Only fromCheck and npeLevel decide the route. fromCheck with npeLevel 1 gives
                // LockScreenFragment, fromCheck with any other level gives the menu fragment, and
                // no fromCheck gives the plain screensaver. nonGms has no effect.
                if (npeLevel == 1 && fromCheck) {
                    route.fragmentClass = LockScreenFragment.class;
                    route.tag = "ScreenLocker2TopFragment";
                } else if (fromCheck) {
                    route.fragmentClass = ScreensaverMenuFragment.class;
                    route.tag = "ScreenLockerFragment";
                } else {
                    route.fragmentClass = ScreensaverFragment.class;
                    route.tag = "ScreenLockerNewFragment";
                }
                // Each route gets its own empty argument bundle.
                route.args = new Bundle();
                return route;
            }

        };
    }
}
