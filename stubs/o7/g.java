/*
 * Stand-in for the ad SDK's ad (shrunk name g): listener k, show, recycle, provider l(), type j()
 * (o7 form), for the never-filling stand-in SDK in com.lbe.midevex.
 */
package o7;

import android.app.Activity;

import com.lbe.midevex.MideVex;

public interface g {
    void k(k listener);

    void show(Activity activity);

    void recycle();

    MideVex.AdsProvider l();

    MideVex.AdsType j();
}
