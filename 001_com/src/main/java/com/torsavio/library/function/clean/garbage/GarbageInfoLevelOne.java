/*
 * Holds one scanned garbage entry. Its XFGcType, catalog string, display name and size are all
 * fixed at construction. It also holds a growing list of GarbageInfoLevelTwo parts that callers
 * fill in after creating it.
 */
package com.torsavio.library.function.clean.garbage;

import com.solvenix.server.ctsgiant.function.clean.garbage.lib.XFGcType;

import java.util.ArrayList;
import java.util.List;

/**
 * One garbage entry found by a scan: a directory or file that GarbageCleaner removes according to
 * its garbage type. extName is what the list shows for it (a folder or file name).
 */
public class GarbageInfoLevelOne {
    private final XFGcType garbageType;
    private final String garbageCatalog;
    private final String extName;
    private final long size;
    /**
     * The list starts empty and is never replaced. The entry's own size comes in through the
     * constructor and is not recomputed from these parts, so callers must keep the two in step.
     */
    private final List<GarbageInfoLevelTwo> subGarbages = new ArrayList<>();

    public GarbageInfoLevelOne(XFGcType garbageType, String garbageCatalog, String extName, long size) {
        this.garbageType = garbageType;
        this.garbageCatalog = garbageCatalog;
        this.extName = extName;
        this.size = size;
    }

    public XFGcType getGarbageType() {
        return garbageType;
    }

    public String getGarbageCatalog() {
        return garbageCatalog;
    }

    public String getExtName() {
        return extName;
    }

    public long getSize() {
        return size;
    }

    /**
     * Returns the live list, not a copy, so adding or removing through it changes this entry.
     */
    public List<GarbageInfoLevelTwo> getSubGarbages() {
        return subGarbages;
    }
}
