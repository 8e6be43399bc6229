/*
 * Lists the kinds of follow-up recommendation a result page can ask for, with NONE meaning none;
 * XFDeepCleanResultProvider returns NONE from getType.
 */
package com.solvenix.server.ctsgiant.function.result;

public enum XFResultRecommendType {
    /**
     * 不需推荐
     */
    NONE,
    /**
     * 微信清理
     */
    WX_CLEAN,
    /**
     * 抖音
     */
    DOU_YIN,
    /**
     * 快手
     */
    KUAI_SHOU,
    /**
     * wifi加速
     */
    WIFI_ACCELERATE,
    /**
     * 手机降温
     */
    COOL_DOWN,
    /**
     * 电池优化
     */
    BATTERY_OPTIMIZING,
    /**
     * 内存加速
     */
    MEMORY_ACCELERATE,

    /**
     * 手机杀毒
     */
    ANTIVIRUS, ASH_REMOVE, PHONE_DRAINAGE, ONE_KEY_BOOST, GARBAGE_CLEAN, VIDEO_CLEAN, POWER_SAVE, NOTIFICATION_CLEAN, PHONE_MANAGER, NETWORK_OPTIMIZE, MOBILE_DETECTION, TRAFFIC_STATE,

}
