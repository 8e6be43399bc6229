/*
 * Returns true only when bit value 1024 is unset in flags.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement.extensions;

public final class FlagUtilsKt {
    public static final boolean isLayoutFlagClear(int flags) {
        return (flags & 1024) == 0;
    }
}
