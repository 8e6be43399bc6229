/*
 * Stand-in for the MideVex ad SDK's loader extensions: keys for setExtension and the callback types
 * a page hands in under them (u7978: host activity and close-by-page; u751f: the view that scrolls
 * inside a news ad).
 */
package com.lbe.midevex;

import android.app.Activity;
import android.view.View;

public final class MideVexExtensions {
    /** Key of a u7978. */
    public static final int 续 = 1;
    /** Key of a u751f. */
    public static final int 苦 = 2;

    private MideVexExtensions() {
    }

    public interface u7978 {
        Activity getActivity();

        /** The ad of pageName was closed by the user. */
        void 晴(String pageName);
    }

    public interface u751f {
        void onScrollTargetChanged(View scrollTarget);
    }
}
