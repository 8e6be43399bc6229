package com.solvenix.server.ctsgiant.function.vip.bean;

import kotlin.Metadata;

/**
 * Constant order fixes ordinal() and values(); reordering changes both.
 */
@Metadata
public enum PayWay {
    ALIPAY,
    WX,
}
