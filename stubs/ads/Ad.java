/*
 * Stand-in for the ad SDK's ad (ads form), for the never-filling stand-in SDK in com.lbe.midevex.
 */
package ads;

import android.app.Activity;

public interface Ad {
    void show(Activity activity);
}
