/*
 * Stand-in for the ad SDK's placement loader (ad form), for the never-filling stand-in SDK in
 * com.lbe.midevex.
 */
package ad;

import android.app.Activity;

public interface AdLoader {
    boolean hasActivity();

    void setActivity(Activity activity);

    void setLoadListener(AdLoadListener<AdHolder> listener);

    /** Loads, giving up after timeoutMs. */
    void load(long timeoutMs);
}
