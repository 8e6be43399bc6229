/*
 * Drives Robolectric tests through the app the way a user would. Started activities are read off
 * the application's queue one at a time and built with open. Each next() consumes one intent, so
 * agreePrivacy drains the intent its agreement starts and leaves later steps a fresh queue.
 */
package com.solvenix.server.ctsgiant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.solvenix.server.ctsgiant.function.extActivity.QFXfPrivacyActivity;
import com.solvenix.server.ctsgiant.function.main.QFXfSplashActivity;
import com.solvenix.server.ctsgiant.utils.UserMsgUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import servers.VipServer;

/** Steps the tests take through the app as a user does. */
public final class AppTestSupport {
    /**
     * Counts becomeVip calls so each one gets its own id, starting at "test-user-1".
     */
    private static int users;

    private AppTestSupport() {
    }

    /** The next activity the app started, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String nextName() {
        Intent intent = next();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume to visible, so its views are
        // ready to click.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first start: the launcher shows the privacy policy, and the user agrees. */
    public static void agreePrivacy() {
        open(QFXfSplashActivity.class, null);
        // The page is built from the intent the splash page really started, so the click lands
        // where the app sent the user.
        open(QFXfPrivacyActivity.class, next()).binding.btnAgree.performClick();
        next();
    }

    /**
     * This install's user pays: the VIP server's test call marks the user (a device id of this
     * test's own) paid, and the app refreshes its VIP state from the server as it does at start.
     */
    public static void becomeVip() {
        String id = "test-user-" + ++users;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
        VipServer.markPaidForTest(id, 2);
        // Runs after the server has marked the id paid, so the refresh sees the paid state.
        UserMsgUtils.INSTANCE.applyVipInfo();
    }

    /** Runs the main looper until done holds (background work such as server calls finishes), at most ~5 s. */
    public static void waitUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            // The check fails on the pass where i is 500, after 500 sleeps of 10 ms.
            org.junit.Assert.assertTrue("still waiting", i < 500);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being lost.
                throw new AssertionError(e);
            }
        }
    }
}
