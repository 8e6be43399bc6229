/*
 * Stand-in for the MideVex ad SDK's placement loader, under every form the app uses (ad.AdLoader,
 * ads.AdLoader, app.ads.api.AdLoader and the shrunk o7 one: a bind, b size, c load with timeout,
 * d is bound, e listener). There is no ad service, so every load reports, on the main looper, that
 * no ad was filled; the page then goes on as it does without an ad.
 */
package com.lbe.midevex;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class NoFillLoader implements ad.AdLoader, ads.AdLoader, app.ads.api.AdLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String pageName;
    private final Map<Integer, Object> extensions = new HashMap<>();
    private Activity activity;
    private int width;
    private int height;
    private long timeoutMs;
    private ad.AdLoadListener<ad.AdHolder> loadListener;
    private ads.AdCallback<?> adsCallback;
    private app.ads.api.AdCallback<?> apiCallback;
    private o7.l<?> listener;

    NoFillLoader(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    @Override
    public boolean hasActivity() {
        return activity != null;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isBound() {
        return hasActivity();
    }

    @Override
    public void bind(Activity activity) {
        setActivity(activity);
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setExtension(int key, Object value) {
        extensions.put(key, value);
    }

    @Override
    public void setLoadListener(ad.AdLoadListener<ad.AdHolder> listener) {
        this.loadListener = listener;
    }

    @Override
    public void setCallback(ads.AdCallback<?> callback) {
        this.adsCallback = callback;
    }

    @Override
    public void setCallback(app.ads.api.AdCallback<?> callback) {
        this.apiCallback = callback;
    }

    @Override
    public void load() {
        MAIN.post(this::reportNoFill);
    }

    @Override
    public void load(long timeoutMs) {
        this.timeoutMs = timeoutMs;
        load();
    }

    public void a(Activity activity) {
        setActivity(activity);
    }

    public void b(int width, int height) {
        setSize(width, height);
    }

    public void c(long timeoutMs) {
        load(timeoutMs);
    }

    public boolean d() {
        return hasActivity();
    }

    public void e(o7.l<?> listener) {
        this.listener = listener;
    }

    private void reportNoFill() {
        if (loadListener != null) {
            loadListener.onLoadFailure();
        }
        if (adsCallback != null) {
            adsCallback.onLoadFailure();
        }
        if (apiCallback != null) {
            apiCallback.onResult(null);
        }
        if (listener != null) {
            listener.onLoadFailure();
        }
    }
}
