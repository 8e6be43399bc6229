/*
 * Gives three constants the fixed integer keys 1, 2 and 3, which getKey exposes.
 */
package com.solvenix.server.ctsgiant.function.vip.bean;

public enum Tab {
    APPROVAL(1), // 审批
    YEAR(2),
    FOREVER(3);

    private final int key;

    private Tab(int key) {
        this.key = key;
    }

    public final int getKey() {
        return key;
    }
}
