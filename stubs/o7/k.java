/*
 * Stand-in for the ad SDK's ad event listener (shrunk name k) (o7 form), for the never-filling
 * stand-in SDK in com.lbe.midevex.
 */
package o7;

import com.lbe.midevex.MideVex;

public interface k {
    void onAdDismiss(MideVex ad);

    void onAdShow(MideVex ad);

    void onAdInteraction(MideVex ad);
}
