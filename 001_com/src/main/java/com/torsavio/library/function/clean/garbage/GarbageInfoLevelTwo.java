/*
 * Describes one selectable part of a garbage entry. Its type, catalog string and size stay fixed,
 * and the checked flag is its only mutable state.
 */
package com.torsavio.library.function.clean.garbage;

import com.solvenix.server.ctsgiant.function.clean.garbage.lib.XFGcType;

/**
 * A part of a GarbageInfoLevelOne that can be selected on its own; GarbageCleaner deletes only the
 * checked ones.
 */
public class GarbageInfoLevelTwo {
    private final XFGcType garbageType;
    private final String filecatalog;
    private final long size;
    /**
     * Starts true, so every part counts as selected until a caller clears it with setChecked.
     */
    private boolean checked = true;

    public GarbageInfoLevelTwo(XFGcType garbageType, String filecatalog, long size) {
        this.garbageType = garbageType;
        this.filecatalog = filecatalog;
        this.size = size;
    }

    public XFGcType getGarbageType() {
        return garbageType;
    }

    public String getFilecatalog() {
        return filecatalog;
    }

    public long getSize() {
        return size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
