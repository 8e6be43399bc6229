/*
 * Stand-in for the MideVex ad SDK's load result (shrunk name "a"): the loaded ad with its provider
 * and type. The stand-in never fills, so none is handed out.
 */
package com.lbe.midevex;

public final class a<T> {
    private final T ad;
    private final MideVex.AdsProvider provider;
    private final MideVex.AdsType type;

    a(T ad, MideVex.AdsProvider provider, MideVex.AdsType type) {
        this.ad = ad;
        this.provider = provider;
        this.type = type;
    }

    public T get() {
        return ad;
    }

    /** Gives the ad back unshown: it is recycled. */
    public void n() {
        if (ad instanceof MideVex) {
            ((MideVex) ad).recycle();
        }
    }

    public MideVex.AdsProvider l() {
        return provider;
    }

    public MideVex.AdsType j() {
        return type;
    }
}
