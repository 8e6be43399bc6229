/*
 * Stand-in for the ad SDK's placement loader (ads form), for the never-filling stand-in SDK in
 * com.lbe.midevex.
 */
package ads;

import android.app.Activity;

public interface AdLoader {
    void setSize(int width, int height);

    /** key: a MideVexExtensions key; value: the matching MideVexExtensions callback. */
    void setExtension(int key, Object value);

    void setCallback(AdCallback<?> callback);

    void setActivity(Activity activity);

    boolean hasActivity();

    void load();
}
