package app.core;

public final class FeatureFlags {
    /**
     * Declared first because static finals initialize in text order and boxed Booleans are not
     * constants.
     */
    public static final Boolean TERTIARY = true;
    public static final Boolean SECONDARY = TERTIARY;
    public static final Boolean PRIMARY = SECONDARY;
}
