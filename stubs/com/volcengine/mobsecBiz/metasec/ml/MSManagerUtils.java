/*
 * Stand-in for the Volcengine security SDK's manager lookup. The SDK is never initialised here (it
 * needs the vendor's service), so there is no manager for any app id: get answers null.
 */
package com.volcengine.mobsecBiz.metasec.ml;

public final class MSManagerUtils {

    private MSManagerUtils() {
    }

    public static MSManager get(String appId) {
        return null;
    }
}
