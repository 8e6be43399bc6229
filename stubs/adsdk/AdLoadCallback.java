/*
 * Stand-in for the ad SDK's load callback (adsdk form), for the never-filling stand-in SDK in
 * com.lbe.midevex.
 */
package adsdk;

public interface AdLoadCallback<T> {
    void onLoadSuccess(com.lbe.midevex.a<T> result);

    void onLoadFailure();
}
