/*
 * Stand-in for the ad SDK's ad event listener (ad form), for the never-filling stand-in SDK in
 * com.lbe.midevex.
 */
package ad;

import com.lbe.midevex.MideVex;

public interface AdListener {
    void onAdDismiss(MideVex ad);

    void onAdInteraction(MideVex ad);

    void onAdShow(MideVex ad);
}
