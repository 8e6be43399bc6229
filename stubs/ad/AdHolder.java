/*
 * Stand-in for the ad SDK's ad holder: the loaded ad's view and listener (ad form), for the never-
 * filling stand-in SDK in com.lbe.midevex.
 */
package ad;

import android.view.View;

public interface AdHolder {
    void setAdListener(AdListener listener);

    View getAdView();
}
