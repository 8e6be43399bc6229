package com.solvenix.server.ctsgiant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.jalritec.module_base.BaseApp;
import com.solvenix.server.ctsgiant.function.autocheck.QFAutoCheckActivity;
import com.solvenix.server.ctsgiant.function.extActivity.QFXfPrivacyActivity;
import com.solvenix.server.ctsgiant.function.main.QFMainActivity;
import com.solvenix.server.ctsgiant.function.main.QFXfSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void agreePrivacy() {
        open(QFXfSplashActivity.class, null);
        open(QFXfPrivacyActivity.class, next()).binding.btnAgree.performClick();
        next();
    }

    @Test
    public void firstStartAsksPrivacyThenSplashAutoCheckAndMain() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SdkApplicationHost);
        assertTrue(AppGlobals.app instanceof AppApplication);
        assertEquals(app.getString(2114715652), BaseApp.getInstance().getString(R.string.app_name));

        QFXfSplashActivity splash = open(QFXfSplashActivity.class, null);
        Intent privacy = next();
        assertEquals(QFXfPrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        QFXfPrivacyActivity consent = open(QFXfPrivacyActivity.class, privacy);
        consent.binding.btnAgree.performClick();
        assertTrue(consent.isFinishing());
        Intent again = next();
        assertEquals(QFXfSplashActivity.class.getName(), again.getComponent().getClassName());

        open(QFXfSplashActivity.class, again);
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        Intent check = next();
        assertEquals(QFAutoCheckActivity.class.getName(), check.getComponent().getClassName());
        QFAutoCheckActivity autoCheck = open(QFAutoCheckActivity.class, check);
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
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
        consent.binding.btnDisagree.performClick();
        assertTrue(consent.isFinishing());
        assertNull(next());
        open(QFXfSplashActivity.class, null);
        assertEquals(QFXfPrivacyActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void splashWaitsItsMinimumTime() {
        agreePrivacy();
        // Animation frames follow the looper clock, as on a phone.
        ShadowChoreographer.setPaused(true);
        QFXfSplashActivity splash = open(QFXfSplashActivity.class, null);
        // The minimum time runs on the wall clock; the test's own set-up time is not the user's.
        splash.startTime = System.currentTimeMillis();
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(next());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(QFAutoCheckActivity.class.getName(), next().getComponent().getClassName());
    }
}
