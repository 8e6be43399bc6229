/*
 * Enumerates the app's feature types and tells, per type, whether a runtime permission is still
 * missing before it can run. Each answer re-reads current permission state, so it turns false once
 * the permission is held. The clean list sends the ordinal as a permission request code and maps
 * it back through values().
 */
package com.solvenix.server.ctsgiant.function.main;

import com.solvenix.server.ctsgiant.function.util.PermissionUtils;

enum QFFunType {
    /**
     * 微信清理
     */
    WX_CLEAN,
    /**
     * 短视频清理
     */
    VIDEO_CLEAN,
    /**
     * 垃圾清理
     */
    GARBAGE_CLEAN,
    /**
     * 内存加速
     */
    MEMORY_CLEAN,

    /**
     * 云端加速
     */
    ONE_KEY_BOOST,

    /**
     * 安全应用
     */
    ANTIVIRUS,
    /**
     * 省电管家
     */
    POWER_SAVE,
    /**
     * WIFI优化
     */
    WIFI_OPTIMIZE,
    /**
     * 手机除尘
     */
    PHONE_DUST,
    /**
     * 手机排水
     */
    PHONE_DEWATER,

    /**
     * 文件管理
     */
    FILE_MANAGE_IMG,

    FILE_MANAGE_VIDEO,

    FILE_MANAGE_MUSIC,

    FILE_MANAGE_DOC,

    FILE_MANAGE_BIG,

    FILE_MANAGE_REPEAT;

    /**
     * Only WIFI_OPTIMIZE can need location; true while location permission is not held.
     */
    public boolean isReqLocationPermission() {
        switch (this) {
            case WIFI_OPTIMIZE:
                return !PermissionUtils.INSTANCE.hasLocationPermission();
            default:
                return false;
        }
    }

    /**
     * Nine types need storage and return true while it is not held; the other seven, MEMORY_CLEAN
     * among them, return false.
     */
    public boolean isReqSdcardPermission() {
        switch (this) {
            case FILE_MANAGE_IMG:
            case FILE_MANAGE_VIDEO:
            case FILE_MANAGE_MUSIC:
            case GARBAGE_CLEAN:
            case WX_CLEAN:
            case VIDEO_CLEAN:
            case FILE_MANAGE_DOC:
            case FILE_MANAGE_BIG:
            case FILE_MANAGE_REPEAT:
                return !PermissionUtils.hasStoragePermission();
            default:
                return false;
        }
    }
}
