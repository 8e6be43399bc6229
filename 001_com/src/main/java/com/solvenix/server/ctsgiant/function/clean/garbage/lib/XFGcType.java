/*
 * Nine garbage-category constants, each of which can report its name as a string through
 * getStringValue, which returns text equal to the constant's name.
 */
package com.solvenix.server.ctsgiant.function.clean.garbage.lib;

import kotlin.NoWhenBranchMatchedException;

/**
 * @name: XFGcType
 * @description: 类型枚举。
 */
public enum XFGcType {
    TYPE_CACHE, // 缓存。
    TYPE_AD, // 广告。
    TYPE_OTHER, // 其他。
    TYPE_MEMORY, // 内存。
    TYPE_APK, // apk 安装包。
    TYPE_APK_INSTALLED, // 已安装应用。
    TYPE_APK_UNINSTALLED, // 未安装应用。
    TYPE_REMAIN_DATA, // 残留数据。
    TYPE_APP_CACHE_IN_SYSTEM; // 系统内应用缓存。

    /**
     * A switch case covers every constant, so the Kotlin NoWhenBranchMatchedException at the end
     * is reached only if a constant is added without a matching case.
     */
    public String getStringValue() {
        switch (this) {
            case TYPE_CACHE:
                return "TYPE_CACHE";
            case TYPE_AD:
                return "TYPE_AD";
            case TYPE_OTHER:
                return "TYPE_OTHER";
            case TYPE_MEMORY:
                return "TYPE_MEMORY";
            case TYPE_APK:
                return "TYPE_APK";
            case TYPE_APK_INSTALLED:
                return "TYPE_APK_INSTALLED";
            case TYPE_APK_UNINSTALLED:
                return "TYPE_APK_UNINSTALLED";
            case TYPE_REMAIN_DATA:
                return "TYPE_REMAIN_DATA";
            case TYPE_APP_CACHE_IN_SYSTEM:
                return "TYPE_APP_CACHE_IN_SYSTEM";
        }
        throw new NoWhenBranchMatchedException();
    }
}
