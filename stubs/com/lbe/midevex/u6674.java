/*
 * Stand-in for the MideVex ad SDK's load result in its other shrunk form ("u6674"): the loaded ad
 * with its provider (祸) and type (晴). The stand-in never fills, so none is handed out.
 */
package com.lbe.midevex;

public final class u6674<T> {
    private final T ad;
    private final MideVex.AdsProvider provider;
    private final MideVex.AdsType type;

    u6674(T ad, MideVex.AdsProvider provider, MideVex.AdsType type) {
        this.ad = ad;
        this.provider = provider;
        this.type = type;
    }

    public T get() {
        return ad;
    }

    public MideVex.AdsProvider 祸() {
        return provider;
    }

    public MideVex.AdsType 晴() {
        return type;
    }
}
