package com.solvenix.server.ctsgiant.function.clean.garbage.lib;

/**
 * @name: XFAppGcNameType
 * @description: 应用 Gc 名称类型。
 */
public enum XFAppGcNameType {
    /**
     * Constant order fixes ordinal() and compareTo(), so reordering changes both.
     */
    SYSTEM_GARBAGE, // 系统垃圾。
    OTHER_ADVERTISING_RUBBISH, // 其他广告垃圾。
    ADVERTISING_FOR, // 广告推广。
    APP_NAME, // 应用名称。
    APK_NAME, // Apk 名称。
    SYSTEM_CACHE, // 系统缓存。
    MEMORY_CACHE // 内存垃圾。
}
