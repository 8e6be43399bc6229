/*
 * Stand-in for the ad SDK's placement loader (app.ads.api form), for the never-filling stand-in
 * SDK in com.lbe.midevex.
 */
package app.ads.api;

import android.app.Activity;

public interface AdLoader {
    boolean isBound();

    void bind(Activity activity);

    void setSize(int width, int height);

    void setCallback(AdCallback<?> callback);

    void load();

    /** Loads, giving up after timeoutMs. */
    void load(long timeoutMs);
}
