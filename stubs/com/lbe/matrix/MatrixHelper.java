/*
 * Stand-in for the matrix library's settings helper: the privacy-agreement flag and the matrix
 * policy switches, kept in the "matrix" preferences page (where the app's policy defaults for
 * page "matrix" are written).
 */
package com.lbe.matrix;

import android.content.Context;
import android.content.SharedPreferences;

public final class MatrixHelper {
    private static final String PAGE = "matrix";

    private MatrixHelper() {
    }

    private static SharedPreferences page(Context context) {
        return context.getSharedPreferences(PAGE, Context.MODE_PRIVATE);
    }

    public static void setPrivacyAgreed(Context context, boolean agreed) {
        page(context).edit().putBoolean("privacy_agreed", agreed).apply();
    }

    public static boolean isPrivacyAgreed(Context context) {
        return page(context).getBoolean("privacy_agreed", false);
    }

    public static boolean isStrictMode(Context context) {
        return page(context).getBoolean("strict_verify_mode", false);
    }

    public static boolean isAndroidIdDisabled(Context context) {
        return page(context).getBoolean("disable_android_id", false);
    }

    /** The user group a server assigned to this install; "" while none has been assigned. */
    public static String getUserDimen(Context context) {
        return page(context).getString("user_dimen", "");
    }
}
