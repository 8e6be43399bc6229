/*
 * Stand-in for the ad SDK's ad event listener (ads form), for the never-filling stand-in SDK in
 * com.lbe.midevex.
 */
package ads;

import com.lbe.midevex.MideVex;

public interface AdListener {
    void onAdClick(MideVex ad);

    void onAdShow(MideVex ad);

    void onAdDismiss(MideVex ad);
}
