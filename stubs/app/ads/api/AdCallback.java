/*
 * Stand-in for the ad SDK's load callback: onResult with the result, or null when nothing was
 * filled; onSkip when the load is skipped (app.ads.api form), for the never-filling stand-in SDK
 * in com.lbe.midevex.
 */
package app.ads.api;

import com.lbe.midevex.u6674;

public interface AdCallback<T> {
    void onResult(u6674<T> result);

    void onSkip();
}
