/*
 * Stand-in for the ad SDK's stand-alone (full-screen) ad type (adsdk form), for the never-filling
 * stand-in SDK in com.lbe.midevex.
 */
package adsdk;

public interface StandaloneAd {
}
