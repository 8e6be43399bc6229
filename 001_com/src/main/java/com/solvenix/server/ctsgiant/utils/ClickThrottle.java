package com.solvenix.server.ctsgiant.utils;

/**
 * @Description: 节流
 */
public final class ClickThrottle {

    public static long lastClickTime;


    public static final ClickThrottle instance = new ClickThrottle();

    /**
     * State is static and shared, so one accepted click blocks every caller for the interval.
     * Math.abs also lets a backwards clock jump pass once the gap exceeds the interval.
     */
    public static final boolean isIntervalElapsed(long interval) {
        long currentTime = System.currentTimeMillis();
        long timeElapsed = Math.abs(currentTime - lastClickTime);
        if (timeElapsed > interval) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    public static final boolean isClickAllowed() {
        return isIntervalElapsed(500);
    }


}
