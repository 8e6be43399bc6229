/*
 * Abstract getters that a subclass fills in. BaseApp caches the single instance from
 * createAppConfig, so every getter is answered by that one object for the life of the process.
 * getPreferenceStorage supplies the defaults that BaseApp writes in onCreate.
 */
package com.jalritec.module_base;

import com.lbe.mpsp.nano.PreferenceProto;

import config.ChannelConfig;
import config.DialogControl;
import config.RouteProvider;

/**
 * What the app tells the base module and the SDK host about itself. BaseApp asks for it once,
 * through createAppConfig().
 */
public abstract class AppConfig {
    /** The default policy storage: pages of preference items the app starts with. */
    public abstract PreferenceProto.PreferenceStorage getPreferenceStorage();

    public abstract String getBuildType();

    public abstract boolean isDebug();

    public abstract boolean isLogEnabled();

    public abstract boolean isCrashReportEnabled();

    public abstract String getAppKey();

    /** May be null. */
    public abstract DialogControl getDialogControl();

    public abstract RouteProvider getRouteProvider();

    public abstract ChannelConfig getChannelConfig();

    public abstract String getSdkId();

    public abstract String getProcessSuffix();
}
