package com.solvenix.server.ctsgiant.function.clean.garbage.lib;

/**
 * @name: XFDescPType
 * @description:   描述点类型。
 */
public enum XFDescPType {
    /**
     * Constant order fixes ordinal() and compareTo(), so reordering changes both.
     */
    RECOMMENDED_CLEAN_UP, // 建议清理。
    INSTALLED, // 已安装。
    NOT_INSTALLED, // 未安装。
    DAMAGED_INSTALLATION_PACKAGE // 安装包已损坏。
}
