package com.solvenix.server.ctsgiant.function.clean.garbage.lib;

/**
 * @name: XFCleanItemType
 * @description: 清理 item 类型。
 */
public enum XFCleanItemType {
    /**
     * 缓存垃圾
     */
    CACHE_GARBAGE,
    /**
     * 广告垃圾
     */
    AD_GARBAGE,
    /**
     * 卸载残留
     */
    UNLOAD_RESIDUE,
    /**
     * 安装包
     */
    INSTALL_PACKAGE,
    /**
     * 内存垃圾
     */
    MEM_GARBAGE,
    /**
     * 其他垃圾
     */
    OTHER_GARBAGE
}
