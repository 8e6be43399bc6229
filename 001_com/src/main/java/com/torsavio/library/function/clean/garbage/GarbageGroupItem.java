/*
 * Holds one grid tile's type, scan state, byte size and check flag. CleanViewModel creates a fresh
 * one for each group when scanning starts, and again when the results arrive, setting the size,
 * check and state.
 */
package com.torsavio.library.function.clean.garbage;

import com.solvenix.server.ctsgiant.function.clean.garbage.lib.XFCleanItemType;
import com.solvenix.server.ctsgiant.utils.SystemInfoUtils;

/**
 * One tile of the garbage grid. State 0 means its scan is still running; 1 means the size is known.
 */
public class GarbageGroupItem {
    public static final int STATE_SCANNING = 0;
    public static final int STATE_DONE = 1;

    private final XFCleanItemType type;
    private int state = STATE_SCANNING;
    private long size;
    /**
     * Starts checked, matching its children, which also start checked.
     */
    private boolean checked = true;

    public GarbageGroupItem(XFCleanItemType type) {
        this.type = type;
    }

    public XFCleanItemType getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getSizeText() {
        // Formats the stored size in binary steps with one decimal, so 5,242,880 gives 5.0MB.
        return SystemInfoUtils.INSTANCE.formatSizeBinary(size, false);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
