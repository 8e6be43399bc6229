/*
 * Stand-in for the ad SDK's ad event listener (app.ads.api form), for the never-filling stand-in
 * SDK in com.lbe.midevex.
 */
package app.ads.api;

import com.lbe.midevex.MideVex;

public interface AdListener {
    void onAdShown(MideVex ad);

    void onAdClosed(MideVex ad);

    void onAdClicked(MideVex ad);
}
