/*
 * An eagerly built singleton. getPolicy reads the version from the base app's config on every call
 * and caches nothing.
 */
package policy;

import com.jalritec.module_base.BaseApp;

/**
 * The policy the app runs with: the version of the default preference storage that the app's
 * config hands to its base.
 */
public class PolicyManager {
    private static final PolicyManager instance = new PolicyManager();

    public static PolicyManager getInstance() {
        return instance;
    }

    public long getPolicy() {
        return BaseApp.getInstance().getAppConfig().getPreferenceStorage().version;
    }
}
