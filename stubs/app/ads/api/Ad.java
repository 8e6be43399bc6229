/*
 * Stand-in for the ad SDK's ad (app.ads.api form), for the never-filling stand-in SDK in
 * com.lbe.midevex.
 */
package app.ads.api;

import android.app.Activity;

public interface Ad {
    void show(Activity activity);
}
