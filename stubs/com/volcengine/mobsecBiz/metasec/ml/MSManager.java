/*
 * Stand-in for the Volcengine security SDK's manager: the device token it was issued.
 */
package com.volcengine.mobsecBiz.metasec.ml;

public final class MSManager {
    private final String token;

    MSManager(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
