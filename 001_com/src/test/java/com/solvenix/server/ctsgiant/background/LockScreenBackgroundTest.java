/*
 * Covers what the SDK host and the app do outside their normal screens. This includes the lock
 * screen the host opens on screen-off or through ScreenLockerActivity.start, and the one-time
 * alive report driven by an alarm. It also covers the hot splash that ProcessObservable requests
 * when the app returns from the background, and the floating weather view with its one-hour
 * WeatherCache. Navigation is checked through next() and nextName() on the start queue. Timing is
 * forced by rewriting stored times such as first_start_time, backgroundTime and lastFetchTime, not
 * by waiting for them.
 */
package com.solvenix.server.ctsgiant.background;

import static com.solvenix.server.ctsgiant.AppTestSupport.agreePrivacy;
import static com.solvenix.server.ctsgiant.AppTestSupport.next;
import static com.solvenix.server.ctsgiant.AppTestSupport.nextName;
import static com.solvenix.server.ctsgiant.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrovio.ctsdelete.common.utils.State;
import com.evvavex.wifi.dialog.weather.FloatingWeatherPackUpView;
import com.jalritec.module_base.utils.receiver.AliveReportReceiver;
import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.battery.QFBatOptActivity;
import com.solvenix.server.ctsgiant.function.detect.QFPhoneDetectActivity;
import com.solvenix.server.ctsgiant.function.extActivity.QFXfPrivacyActivity;
import com.solvenix.server.ctsgiant.function.main.QFMainActivity;
import com.solvenix.server.ctsgiant.function.main.QFXfSplashActivity;
import com.solvenix.server.ctsgiant.function.process.ProcessObservable;
import com.solvenix.server.ctsgiant.function.weather.WeatherCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import analytics.EventTracker;
import app.bootstrap.AppGlobals;
import host.ScreenLockerActivity;
import lockscreen.ui.LockScreenFragment;
import lockscreen.ui.ScreensaverFragment;
import lockscreen.ui.ScreensaverMenuFragment;
import nano.Weather;
import storage.Preferences;

/**
 * The lock screen that the SDK host shows when the screen goes off, and what the app does behind
 * its screens: the alive report, the hot splash, the weather.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenBackgroundTest {

    private static ScreenLockerActivity openLocker(boolean fromCheck, int npeLevel) {
        // start() only queues an intent, so the page is opened from the queue like any other
        // start.
        ScreenLockerActivity.start(RuntimeEnvironment.getApplication(), fromCheck, npeLevel);
        return open(ScreenLockerActivity.class, next());
    }

    private static Fragment page(ScreenLockerActivity host) {
        // The host puts its page fragment straight into the content view, so the fragment found
        // there is the chosen page.
        return host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void screenOffShowsTickingScreensaverWhoseShortcutFinishesTheHost() {
        agreePrivacy();
        Application app = RuntimeEnvironment.getApplication();
        // Consent is needed first, because the receiver is registered at start-up and must start
        // the host on screen-off.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        Intent shown = next();
        assertEquals(ScreenLockerActivity.class.getName(), shown.getComponent().getClassName());
        ScreenLockerActivity host = open(ScreenLockerActivity.class, shown);
        assertTrue(page(host) instanceof ScreensaverFragment);

        TextView time = host.findViewById(R.id.qf_tv_time);
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(((TextView) host.findViewById(R.id.qf_tv_date)).getText().toString().matches("\\d\\d月\\d\\d日  .+"));
        // The logo setting is off by default, so the logo row stays gone here.
        assertEquals(View.GONE, host.findViewById(R.id.qf_ll_ad_logo).getVisibility());
        time.setText("");
        // Clearing the text and moving the clock 1 s shows that a tick rewrites the time, rather
        // than it being set only once.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));

        host.findViewById(R.id.iv_battery_icon).performClick();
        // A shortcut opens its function and closes the host, so the lock screen does not stay
        // behind it.
        assertEquals(QFBatOptActivity.class.getName(), nextName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void routesChooseThePageAndTheLogoFollowsItsSetting() {
        // commit() rather than apply() makes the setting visible before the next page reads it.
        Preferences.getInstance(AppGlobals.app).getPreferences().edit().putBoolean("lockscreen_logo_show", true).commit();

        // Without fromCheck the screensaver is chosen, whatever the level.
        assertTrue(page(openLocker(false, 1)) instanceof ScreensaverFragment);

        // fromCheck with level 1 gives the lock page, and the logo row follows the setting above.
        ScreenLockerActivity lock = openLocker(true, 1);
        assertTrue(page(lock) instanceof LockScreenFragment);
        assertTrue(((TextView) lock.findViewById(R.id.qf_tv_time)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, lock.findViewById(R.id.qf_ll_ad_logo).getVisibility());

        // fromCheck with level 0 gives the menu page instead.
        ScreenLockerActivity menu = openLocker(true, 0);
        assertTrue(page(menu) instanceof ScreensaverMenuFragment);
        menu.findViewById(R.id.iv_phone_check_icon).performClick();
        assertEquals(QFPhoneDetectActivity.class.getName(), nextName());
        assertTrue(menu.isFinishing());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms of real sleep, idling the main looper each time so that posted
        // work can land.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static int reports() {
        // Counts alive reports among the tracker's recent events, so repeated reports show as a
        // count above one.
        return Collections.frequency(EventTracker.getInstance(null).getLastEvents(), "alarm_report");
    }

    @Test
    public void theStartSetsTheAliveAlarmWhichReportsOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // first_start_time is recorded at application start, and the alarm is derived from it.
        long first = Preferences.getInstance(app).getStore("AliveReportPrefs").getLong("first_start_time", 0);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // Worked rule: trigger = first_start_time + 3 h, as a wall-clock wake-up.
        assertEquals(first + TimeUnit.HOURS.toMillis(3), alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AliveReportReceiver.class.getName(), fired.getComponent().getClassName());

        // The alarm's own intent is delivered by hand, as the system would do when it fires.
        app.sendBroadcast(fired);
        // The report is sent off the main thread, so the count is polled.
        waitFor(() -> reports() == 1);
        assertTrue(Preferences.getInstance(app).getStore("AliveReportPrefs").getBoolean("AliveReportHasTriggered", false));
        // A second delivery and a reschedule with no delay must both be ignored once the stored
        // flag is set.
        app.sendBroadcast(fired);
        AliveReportReceiver.scheduleAliveReport(app, 0);
        // Nothing is expected to happen, so a fixed wait stands in for a condition to poll.
        Thread.sleep(300);
        assertEquals(1, reports());
    }

    @Test
    public void aStartAfterTheDelayReportsAtOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // First start 4 h ago against a 3 h delay means the report is already overdue.
        Preferences.getInstance(app).getStore("AliveReportPrefs").edit()
                .putLong("first_start_time", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(4)).commit();
        int before = reports();
        // An overdue schedule reports at once instead of setting an alarm; the count is compared
        // with its earlier value because other tests may have reported already.
        AliveReportReceiver.scheduleAliveReport(app, TimeUnit.HOURS.toMillis(3));
        waitFor(() -> reports() == before + 1);
    }

    /** Moves the moment the app went to the background back by the given seconds. */
    private static void backgroundFor(long seconds) throws Exception {
        // The private field belongs to the singleton instance, so it is written there, not on the
        // class.
        java.lang.reflect.Field field = ProcessObservable.class.getDeclaredField("backgroundTime");
        field.setAccessible(true);
        field.setLong(ProcessObservable.Companion.getInstance(), System.currentTimeMillis() - seconds * 1000);
    }

    @Test
    public void overThirtySecondsInTheBackgroundShowsTheHotSplashOverTheAppsPages() throws Exception {
        ProcessObservable process = ProcessObservable.Companion.getInstance();
        ActivityController<QFMainActivity> home = Robolectric.buildActivity(QFMainActivity.class).setup();
        // Building the activity through setup() moves the process to foreground, and pause/stop to
        // background.
        assertEquals(State.FOREGROUND, process.getState().getValue());
        home.pause().stop();
        assertEquals(State.BACKGROUND, process.getState().getValue());
        // 31 s is just over the 30 s threshold.
        backgroundFor(31);
        home.restart().resume();
        Intent hot = next();
        assertEquals(QFXfSplashActivity.class.getName(), hot.getComponent().getClassName());
        // The hot request carries its source and asks the splash not to go on to the main screen.
        assertEquals("hot", hot.getStringExtra("GOTO_MAIN_SOURCE"));
        assertEquals(Boolean.FALSE, hot.getExtras().get("EXTRA_GOTO_MAIN"));

        // Under thirty seconds is no return from the background.
        home.pause().stop();
        // 29 s is under the threshold, so resuming starts nothing.
        backgroundFor(29);
        home.restart().resume();
        assertNull(next());

        // The listed pages and pages that are not the app's never get it, however long the app was away.
        ActivityController<? extends Activity> left = home;
        for (Class<? extends Activity> type : java.util.List.of(QFXfPrivacyActivity.class, ScreenLockerActivity.class)) {
            ActivityController<? extends Activity> page = Robolectric.buildActivity(type).setup();
            left.pause().stop().destroy();
            page.pause().stop();
            // 600 s is far past the threshold, to show the result depends on the page and not the
            // time.
            backgroundFor(600);
            page.restart().resume();
            assertNull(type.getSimpleName(), next());
            left = page;
        }

        // A page that is gone by the return does not hold it back.
        left.pause().stop().destroy();
        backgroundFor(31);
        // Starting any new activity counts as the return.
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(QFXfSplashActivity.class.getName(), nextName());
    }

    @Test
    public void theHotSplashGoesBackToThePageLeft() {
        agreePrivacy();
        QFXfSplashActivity.launch("hot");
        QFXfSplashActivity splash = open(QFXfSplashActivity.class, next());
        // After the splash's stay it starts nothing, since a hot start has no main screen to go
        // to. Finishing it uncovers the page left behind.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        assertNull(next());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void floatingWeatherShowsTheServersTemperatureCachedForAnHour() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built with no attributes and attached to a live activity, so that it loads its weather.
        FloatingWeatherPackUpView view = new FloatingWeatherPackUpView(activity, null);
        activity.setContentView(view);
        TextView temp = view.findViewById(com.evvavex.wifi.dialog.R.id.tv_temp);
        // The view shows the placeholder until a response arrives.
        waitFor(() -> !temp.getText().toString().equals("--°"));
        Weather.GetWeatherResponse shown = WeatherCache.response;
        assertNotNull(shown.realtime);
        // The temperature is cut to an int before the degree sign.
        assertEquals((int) shown.realtime.temperature + "°", temp.getText().toString());

        // 59 minutes is inside the hour, so the same cached response object must come back.
        WeatherCache.lastFetchTime = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(59);
        assertSame(shown, WeatherCache.INSTANCE.getWeather());
        // 61 minutes is past the hour, so a new response is fetched.
        WeatherCache.lastFetchTime = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(61);
        Weather.GetWeatherResponse again = WeatherCache.INSTANCE.getWeather();
        assertNotSame(shown, again);
        // A clock set back by over an hour refetches too.
        WeatherCache.lastFetchTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(61);
        assertNotSame(again, WeatherCache.INSTANCE.getWeather());
    }
}
