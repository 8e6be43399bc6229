/*
 * Stand-in for the attribution library (install-source attribution from the maker's service; the
 * app also calls it AttributeHelper). The service can't be reached, so no attribution is ever
 * known: getAttribution answers null.
 */
package com.lbe.attribute;

import android.content.Context;

public final class AttributionHelper {
    private AttributionHelper() {
    }

    /** Called once the user has agreed to the privacy policy; with no service there is nothing to ask. */
    public static void init() {
    }

    /** Phone-state access would allow a device-based request; with no service there is nothing to ask. */
    public static void onPhoneStatePermissionGranted() {
    }

    /** The install's attribution, or null while none is known. */
    public static Attribution getAttribution(Context context) {
        return null;
    }

    /** Why the install is attributed where it is: reason, e.g. the source channel. */
    public static final class Attribution {
        public final String reason;

        public Attribution(String reason) {
            this.reason = reason;
        }
    }
}
