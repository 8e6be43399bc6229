/*
 * Holds a text label with the device model and OS release version, which the constructor reads
 * from the platform build constants when the object is created.
 */
package com.solvenix.server.ctsgiant.function.main;

import android.os.Build;

public class DeviceInfo {
    public String label;
    public String model;
    public String osVersion;

    public DeviceInfo(String label) {
        super();
        this.model = Build.MODEL;
        this.osVersion = Build.VERSION.RELEASE;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }
}
