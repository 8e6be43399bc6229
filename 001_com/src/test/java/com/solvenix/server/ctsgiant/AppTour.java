/*
 * Drives the app from its launch screen through each screen a first run reaches, printing each
 * screen's class name and visible texts to standard output without asserting anything. Fake
 * battery and storage figures are installed before the first activity starts, because screens read
 * them while being built. Each step takes the intent the previous screen started from next(), and
 * show(Intent) builds that activity. show(Activity) then idles the main looper before collect
 * walks the view tree, so posted UI updates appear in the printout. The steps must run in this
 * order, since each screen is reached only from the one before it.
 */
package com.solvenix.server.ctsgiant;

import static com.solvenix.server.ctsgiant.AppTestSupport.next;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalritec.module_base.BaseApp;
import com.solvenix.server.ctsgiant.function.main.QFXfSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as the launcher does and prints each screen it reaches with the texts it shows:
 * mvn -q test -Dtest=AppTour. From the home screen it opens each entry the user can tap.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTour {

    @Test
    public void tour() {
        // What a phone's system provides: the sticky battery report and the data partition's figures.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 76).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        // Total, free and available block counts for the data directory; at the shadow's 4096-byte
        // block size, 6,000,000 available blocks come to 24,576,000,000 bytes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 14_000_000, 6_500_000, 6_000_000);
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName()
                + " running " + BaseApp.getInstance().getClass().getName());
        // Every later step assumes the screen before it started exactly one explicit activity: a
        // null from next(), or an intent without a component, makes show(Intent) throw
        // NullPointerException.
        Activity screen = show(Robolectric.buildActivity(QFXfSplashActivity.class).setup().get());
        screen = show(next());
        screen.findViewById(R.id.btn_confirm).performClick();
        screen = show(next());
        // Advances the paused main looper's clock by 3.1 seconds so that delayed work this screen
        // posted runs, including any start of the following activity.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        screen = show(next());
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        // The button is looked up on the screen reached after the second wait, not on the one
        // shown before it.
        screen.findViewById(R.id.tv_action_but).performClick();
        Activity home = show(next());
        // Entries missing from this layout or hidden are skipped, and the home screen is not
        // rebuilt between taps. Each tap's intent is read right after the tap, and a tap that
        // starts nothing gives null and prints no screen.
        for (int id : new int[] {R.id.cl_battery, R.id.cl_phone_check, R.id.ll_clean, R.id.ll_opt, R.id.iv_setting, R.id.img_vip_banner}) {
            View entry = home.findViewById(id);
            if (entry != null && entry.isShown()) {
                System.out.println("-- tap " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
                entry.performClick();
                Intent intent = next();
                if (intent != null) {
                    show(intent);
                }
            }
        }
    }

    private static Activity show(Intent intent) {
        try {
            // Builds the target from its class name through the full create, start and resume
            // sequence, passing the intent so its extras reach the new activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return show(Robolectric.buildActivity(type, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity show(Activity activity) {
        // Runs the work the activity posted during setup before its texts are read.
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // "(closes)" marks a screen that called finish while being set up.
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (closes)" : ""));
        System.out.println("   " + String.join(" | ", texts));
        return activity;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden container
        // drops its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks are flattened so each screen prints on one line; empty texts were
            // already skipped by the check above.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
