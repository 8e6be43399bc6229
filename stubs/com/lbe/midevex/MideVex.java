/*
 * Stand-in for the MideVex ad SDK's ad object. The stand-in SDK never fills a placement, so no
 * MideVex is ever made; the type is here for the app's listeners, casts and provider/type checks.
 */
package com.lbe.midevex;

import android.app.Activity;
import android.view.View;

public abstract class MideVex implements ads.NativeAd, app.ads.api.Ad, o7.g, ad.AdHolder, adsdk.StandaloneAd {

    /** The network that served an ad. */
    public enum AdsProvider {
        KS
    }

    /** The kind of an ad. */
    public enum AdsType {
        FULLSCREEN_VIDEO,
        REWARD_VIDEO
    }

    @Override
    public abstract void show(Activity activity);

    @Override
    public abstract void recycle();

    @Override
    public abstract View getAdView();

    /** Listener of the app.ads.api form. */
    public abstract void 虵(app.ads.api.AdListener listener);

    /** Listener of the ads form. */
    @Override
    public abstract void 虵(ads.AdListener listener);
}
