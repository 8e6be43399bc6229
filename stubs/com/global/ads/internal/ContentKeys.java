/*
 * Stand-in for the global-ads SDK's content-type keys: the preference keys under which a content
 * type keeps its switch, refresh interval, item count and live-show flag. Keys are formed from the
 * type's name; an empty type has none.
 */
package com.global.ads.internal;

import android.text.TextUtils;

public final class ContentKeys {
    public final String enableKey;
    public final String intervalKey;
    public final String countKey;
    public final String liveShowKey;

    private ContentKeys(String type) {
        boolean none = TextUtils.isEmpty(type);
        enableKey = none ? null : type + "_enable";
        intervalKey = none ? null : type + "_interval";
        countKey = none ? null : type + "_count";
        liveShowKey = none ? null : type + "_live_show";
    }

    public static ContentKeys forType(String type) {
        return new ContentKeys(type);
    }
}
