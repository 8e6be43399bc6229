/*
 * Wraps one scan entry for the list, together with a fixed icon and name type and a check flag.
 * CleanViewModel flips that flag and sums the sizes of the checked items.
 */
package com.torsavio.library.function.clean.garbage;

import com.solvenix.server.ctsgiant.function.clean.garbage.lib.XFAppGcNameType;
import com.solvenix.server.ctsgiant.utils.SystemInfoUtils;

/**
 * One row of a garbage group: the entry to clean, how its name is shown and whether it is selected.
 */
public class GarbageChildItem {
    private final int iconRes;
    private final XFAppGcNameType nameType;
    private final GarbageInfoLevelOne info;
    /**
     * Starts true, so every entry of a fresh scan counts toward the selected size.
     */
    private boolean checked = true;

    public GarbageChildItem(int iconRes, XFAppGcNameType nameType, GarbageInfoLevelOne info) {
        this.iconRes = iconRes;
        this.nameType = nameType;
        this.info = info;
    }

    public int getIconRes() {
        return iconRes;
    }

    public XFAppGcNameType getNameType() {
        return nameType;
    }

    public GarbageInfoLevelOne getInfo() {
        return info;
    }

    public long getSize() {
        // A null entry counts as 0 bytes, so the sums and the size text still work.
        return info == null ? 0L : info.getSize();
    }

    public String getSizeText() {
        // Uses the same binary formatter as the group tiles, so a child's text and its group's
        // total read alike.
        return SystemInfoUtils.INSTANCE.formatSizeBinary(getSize(), false);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
