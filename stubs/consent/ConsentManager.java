/*
 * Stand-in for the consent SDK: it keeps whether the user agreed to the privacy policy and runs
 * the caller's follow-up, if any.
 */
package consent;

public class ConsentManager {
    private static final ConsentManager instance = new ConsentManager();

    private boolean agreed;

    public static ConsentManager getInstance() {
        return instance;
    }

    public void onPrivacyAgreed(Runnable then) {
        agreed = true;
        if (then != null) {
            then.run();
        }
    }
}
