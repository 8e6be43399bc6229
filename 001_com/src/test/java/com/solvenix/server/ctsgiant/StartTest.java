/*
 * Drives the app's cold start under Robolectric the way a launcher does it. The manifest's
 * Application is created first, and then each activity the previous screen asked for is taken from
 * the start queue with next() and opened with open(), so every step checks which screen was
 * requested. The privacy screen sits in front of the splash until the user agrees. After that the
 * splash holds for a minimum time before moving on, which is why the tests idle the main looper
 * for 3.1 s of simulated time. Consent and VIP state set in one step carry into the later steps of
 * the same test.
 */
package com.solvenix.server.ctsgiant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.solvenix.server.ctsgiant.AppTestSupport.agreePrivacy;
import static com.solvenix.server.ctsgiant.AppTestSupport.becomeVip;
import static com.solvenix.server.ctsgiant.AppTestSupport.next;
import static com.solvenix.server.ctsgiant.AppTestSupport.open;

import android.app.Application;
import android.content.Intent;

import com.jalritec.module_base.BaseApp;
import com.solvenix.server.ctsgiant.function.autocheck.QFAutoCheckActivity;
import com.solvenix.server.ctsgiant.function.extActivity.QFXfPrivacyActivity;
import com.solvenix.server.ctsgiant.function.main.QFMainActivity;
import com.solvenix.server.ctsgiant.function.main.QFXfSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.bootstrap.AppGlobals;
import app.core.AppApplication;
import host.SdkApplicationHost;

/** The start as the phone does it: the manifest's Application, then the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAsksPrivacyThenSplashAutoCheckAndMain() {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's Application is the SDK host, while the app's own Application object is
        // reached through AppGlobals; both must exist before any screen opens.
        assertTrue(app instanceof SdkApplicationHost);
        assertTrue(AppGlobals.app instanceof AppApplication);
        // The host context and BaseApp's context must resolve to the same app name text.
        assertEquals(app.getString(2114715652), BaseApp.getInstance().getString(R.string.app_name));

        // Without consent, the splash asks for the privacy screen and closes itself.
        QFXfSplashActivity splash = open(QFXfSplashActivity.class, null);
        Intent privacy = next();
        assertEquals(QFXfPrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        QFXfPrivacyActivity consent = open(QFXfPrivacyActivity.class, privacy);
        // Agreeing closes the consent screen and starts the splash again, which the next two steps
        // check.
        consent.binding.btnAgree.performClick();
        assertTrue(consent.isFinishing());
        Intent again = next();
        assertEquals(QFXfSplashActivity.class.getName(), again.getComponent().getClassName());

        open(QFXfSplashActivity.class, again);
        // 3.1 s of simulated time covers the splash's minimum stay, which is three seconds
        // according to the timing test below.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        // The first start after consent goes to the auto-check screen, not straight to the main
        // screen.
        Intent check = next();
        assertEquals(QFAutoCheckActivity.class.getName(), check.getComponent().getClassName());
        QFAutoCheckActivity autoCheck = open(QFAutoCheckActivity.class, check);
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        // The auto-check page's action button is only tapped after its own 3.1 s wait, and the tap
        // leads to the main screen.
        autoCheck.findViewById(R.id.tv_action_but).performClick();
        assertEquals(QFMainActivity.class.getName(), next().getComponent().getClassName());

        // The next start goes from the splash straight to the main screen.
        open(QFXfSplashActivity.class, null);
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        assertEquals(QFMainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesAndThePolicyIsAskedAgain() {
        open(QFXfSplashActivity.class, null);
        QFXfPrivacyActivity consent = open(QFXfPrivacyActivity.class, next());
        // Disagreeing must finish the page without starting anything, and it must leave no consent
        // behind, so the next splash asks again.
        consent.binding.btnDisagree.performClick();
        assertTrue(consent.isFinishing());
        assertNull(next());
        open(QFXfSplashActivity.class, null);
        assertEquals(QFXfPrivacyActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void splashWaitsItsMinimumTime() {
        agreePrivacy();
        // A VIP user gets no splash ad; with the progress frames held, nothing else moves on.
        becomeVip();
        // With choreographer frames paused, the progress animation cannot drive navigation, so
        // only the splash's timed move can start an activity.
        ShadowChoreographer.setPaused(true);
        QFXfSplashActivity splash = open(QFXfSplashActivity.class, null);
        // Shown for 1 s so far: the splash stays 2 s more.
        splash.startTime = System.currentTimeMillis() - 1000;
        splash.scheduleGotoMain(true);
        // Worked case: the splash has been up 1 s of a 3 s minimum, so the move is due in 2 s.
        // Idling 1.5 s starts nothing, and another 0.6 s (2.1 s in all) starts the main screen.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNull(next());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(QFMainActivity.class.getName(), next().getComponent().getClassName());
    }
}
