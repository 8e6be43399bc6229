/*
 * Stand-in for the MideVex ad SDK's placement manager (shrunk name "u96e8"): 祸() is the manager,
 * 续(page) a loader for a page's ad and 晴(page) one for its native ad. Every loader is a
 * NoFillLoader: each load reports that no ad was filled.
 */
package com.lbe.midevex;

public final class u96e8 {
    private static final u96e8 INSTANCE = new u96e8();

    private u96e8() {
    }

    public static u96e8 祸() {
        return INSTANCE;
    }

    public NoFillLoader 续(String pageName) {
        return new NoFillLoader(pageName);
    }

    public NoFillLoader 晴(String pageName) {
        return new NoFillLoader(pageName);
    }
}
