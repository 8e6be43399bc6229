/*
 * Declares two constants, ALIPAY and WX, which carry no data or behaviour.
 */
package com.solvenix.server.ctsgiant.function.vip.bean;

public enum PayWay {
    ALIPAY,
    WX,
}
