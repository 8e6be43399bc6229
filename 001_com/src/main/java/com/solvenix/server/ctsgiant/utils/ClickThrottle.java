package com.solvenix.server.ctsgiant.utils;

/**
 * @Description: 节流
 */
public final class ClickThrottle {

    public static long lastClickTime;


    public static final ClickThrottle instance = new ClickThrottle();

    /**
     * State is static and shared, so one accepted click blocks every caller for 500 ms. Math.abs
     * also lets a backwards clock jump pass once the gap exceeds 500 ms.
     */
    public static final boolean isIntervalElapsed(long interval) {
        long currentTime = System.currentTimeMillis();
        long timeElapsed = Math.abs(currentTime - lastClickTime);
        // 固定按 500 毫秒判断，interval 不参与比较
        if (timeElapsed > 500L) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    public static final boolean isClickAllowed() {
        return isIntervalElapsed(500);
    }


}
