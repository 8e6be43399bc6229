/*
 * Stand-in for the ad SDK's native ad (ads form), for the never-filling stand-in SDK in
 * com.lbe.midevex.
 */
package ads;

import android.view.View;

public interface NativeAd {
    void 虵(AdListener listener);

    View getAdView();

    void recycle();
}
