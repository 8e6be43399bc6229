/*
 * Build flags chained to one literal, so all three are true.
 */
package app.core;

public final class FeatureFlags {
    public static final Boolean CRASH_REPORTING = true;
    public static final Boolean RELEASE_MODE = CRASH_REPORTING;
    public static final Boolean DEBUG_MODE = RELEASE_MODE;
}
