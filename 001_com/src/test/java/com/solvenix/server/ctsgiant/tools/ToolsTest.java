/*
 * Drives the tool pages end to end under Robolectric. Each test fakes the device state a tool
 * reads: installed packages, sticky battery broadcasts, storage and memory figures, Wi-Fi info and
 * scan results, or a media clip's length. It then opens the page through the app's own taps,
 * advances the main looper by the tool's timings and checks the text on the result page the tool
 * starts. Pages are chained by taking the next started intent and opening it, so every click must
 * be followed by exactly the open the test expects. Rest windows are checked by tapping a tool
 * again and seeing the result page start instead of the tool, or by writing the stored times
 * directly a minute either side of each window's edge.
 */
package com.solvenix.server.ctsgiant.tools;

import static com.solvenix.server.ctsgiant.AppTestSupport.agreePrivacy;
import static com.solvenix.server.ctsgiant.AppTestSupport.becomeVip;
import static com.solvenix.server.ctsgiant.AppTestSupport.next;
import static com.solvenix.server.ctsgiant.AppTestSupport.nextName;
import static com.solvenix.server.ctsgiant.AppTestSupport.open;
import static com.solvenix.server.ctsgiant.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.antivirus.QFAvActivity;
import com.solvenix.server.ctsgiant.function.ash.QFAshRemovalActivity;
import com.solvenix.server.ctsgiant.function.battery.QFBatOptActivity;
import com.solvenix.server.ctsgiant.function.battery.QFBatteryActivity;
import com.solvenix.server.ctsgiant.function.battery.WaveBatView;
import com.solvenix.server.ctsgiant.function.detect.QFDetectResultActivity;
import com.solvenix.server.ctsgiant.function.detect.QFPhoneDetectActivity;
import com.solvenix.server.ctsgiant.function.main.QFMainActivity;
import com.solvenix.server.ctsgiant.function.main.QFOptListActivity;
import com.solvenix.server.ctsgiant.function.power.QFPowerActivity;
import com.solvenix.server.ctsgiant.function.result.QFResultActivity;
import com.solvenix.server.ctsgiant.function.vip.GetVipActivity;
import com.solvenix.server.ctsgiant.function.wf.QfWifiActivity;
import com.solvenix.server.ctsgiant.utils.ClickThrottle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.antivirus.ui.AvDangerListFragment;
import app.wifi.WifiChannelViewModel;
import storage.Preferences;

/**
 * The tools: antivirus, dust removal, power save and Wi-Fi channel from the optimize list; battery and
 * phone detect from the home screen; each for a paying user.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * The Robolectric application; its shadow records started activities, and its system services
     * are the ones the tests preset with fake battery, memory, Wi-Fi and audio state.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private QFMainActivity home() {
        // Consent is recorded before the home page is created, so home opens past any consent
        // step.
        agreePrivacy();
        return open(QFMainActivity.class, null);
    }

    /** Taps a home card; a showing first-run guide takes the first tap, as on the phone. */
    private static void tap(QFMainActivity home, int card) {
        if (home.overlayShown) {
            home.findViewById(R.id.root_nested_scroll).performClick();
        }
        home.findViewById(card).performClick();
    }

    private QFOptListActivity list() {
        QFMainActivity home = home();
        // The paid state is set after home exists but before the optimize card is tapped, so the
        // list opens for a paying user.
        becomeVip();
        tap(home, R.id.ll_opt);
        return open(QFOptListActivity.class, next());
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // page has no such view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the result page's own card. */
    private static String resultText(Intent shown, int id) {
        // Fails at once when the tool started some other page, before anything is opened.
        assertEquals(QFResultActivity.class.getName(), shown.getComponent().getClassName());
        QFResultActivity result = open(QFResultActivity.class, shown);
        // The lookup is scoped to the header container, so the id must belong to the card placed
        // there.
        return ((TextView) result.findViewById(R.id.fl_header_content).findViewById(id)).getText().toString();
    }

    private Intent awaitStarted() {
        // Used where a page starts the result from work it finishes later; polling the application
        // shadow until a start is queued means next() returns that start rather than nothing.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return next();
    }

    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The label is a plain string, not a resource id, so the package manager reports it as the
        // app's name.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void antivirusListsTheFlaggedAppAndReusesTheResultForTenMinutes() {
        install("com.example.fakebank", "假银行");
        install("com.example.notes", "记事本");
        QFOptListActivity list = list();
        list.findViewById(R.id.cl_anti_virus).performClick();
        QFAvActivity av = open(QFAvActivity.class, next());
        // Waits for the scan to report exactly one flagged app out of the two installed packages.
        waitUntil(() -> {
            TextView count = av.findViewById(R.id.tv_anti_virus_count);
            return count != null && "1".contentEquals(count.getText());
        });
        av.findViewById(R.id.tv_action_but).performClick();
        // The result starts from later work after the fix tap, hence awaitStarted; the tool page
        // must also finish itself.
        assertEquals("假银行需要卸载，请尽快处理", resultText(awaitStarted(), R.id.tv_anti_virus_name));
        assertTrue(av.isFinishing());

        // A second tap inside the ten-minute window starts the result page at once with the same
        // text and no new scan, so next() is enough.
        list.findViewById(R.id.cl_anti_virus).performClick();
        assertEquals("假银行需要卸载，请尽快处理", resultText(next(), R.id.tv_anti_virus_name));
    }

    @Test
    public void antivirusWithAnEmptyAnswerGivesTheSafePage() {
        // With only this package installed, the scan flags nothing and the tool goes to the safe
        // result with no tap at all.
        install("com.example.notes", "记事本");
        list().findViewById(R.id.cl_anti_virus).performClick();
        QFAvActivity av = open(QFAvActivity.class, next());
        assertEquals("手机已经很安全了", resultText(awaitStarted(), R.id.tv_title));
        assertTrue(av.isFinishing());
    }

    @Test
    public void antivirusFixTappedBeforeTheListLoadsGoesOn() {
        install("com.example.notes", "记事本");
        list().findViewById(R.id.cl_anti_virus).performClick();
        // Not yet shown on screen, so nothing the scan posts has reached the page.
        QFAvActivity av = Robolectric.buildActivity(QFAvActivity.class, next()).create().start().postCreate(null).resume().get();
        // The scan ends and shows the list; the user taps fix before the list's data arrives.
        AvDangerListFragment danger = AvDangerListFragment.newInstance();
        // The danger list is put on screen synchronously, before any data the scan would post has
        // reached it.
        av.showFragment(danger);
        av.getSupportFragmentManager().executePendingTransactions();
        // Zeroes ClickThrottle's static last-click time, which all pages share, so no earlier tap
        // in this test is on record when the fix button is clicked.
        ClickThrottle.lastClickTime = 0;
        // With no danger data loaded, the tap must still move on; the expected page is the safe
        // result.
        danger.scanButton.performClick();
        assertEquals("手机已经很安全了", resultText(awaitStarted(), R.id.tv_title));
        assertTrue(av.isFinishing());
    }

    @Test
    public void dustRemovalPlaysTheSoundOnTheChosenTabAndRestoresTheVolume() {
        // The player stand-in plays the clip as three seconds long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + R.raw.speaker_cleaning), new ShadowMediaPlayer.MediaInfo(3000, 0));
        list().findViewById(R.id.ll_ash).performClick();
        // setup() runs the page through resume and keeps the controller, so the test can destroy
        // it later and check the volume.
        ActivityController<QFAshRemovalActivity> page = Robolectric.buildActivity(QFAshRemovalActivity.class, next()).setup();
        QFAshRemovalActivity ash = page.get();
        AudioManager audio = ash.getSystemService(AudioManager.class);
        int volume = audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        // The call volume must start below its maximum, or the later check that cleaning raised it
        // would prove nothing.
        assertTrue(volume < max);

        // Choosing the earpiece tab shows the receiver picture and hides the loudspeaker one.
        ash.findViewById(R.id.fl_paishui).performClick();
        assertEquals(View.VISIBLE, ash.findViewById(R.id.view_telephone_receiver).getVisibility());
        assertEquals(View.GONE, ash.findViewById(R.id.view_loudspeaker).getVisibility());
        ash.findViewById(R.id.qf_tv_clean_ash).performClick();
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        // While the clip plays, the loudspeaker tab is disabled, so the output cannot be switched
        // mid-clean.
        assertFalse(ash.findViewById(R.id.fl_loudspeaker).isEnabled());

        // After two of the three seconds, the bar's max equals the clip length in milliseconds and
        // its progress tracks playback: 2000, within 50.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ProgressBar bar = ash.findViewById(R.id.progress_bar);
        assertEquals(3000, bar.getMax());
        assertEquals(2000, bar.getProgress(), 50);
        // The last second ends the clip, which starts the result page and finishes the tool.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("声波清灰已完成", resultText(next(), R.id.tv_ash_desc));
        assertTrue(ash.isFinishing());
        // Destroying the page must return the call volume to the value read before cleaning.
        page.destroy();
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    }

    /** Opens dust removal from the optimize list; the player stand-in plays the clip as three seconds long. */
    private ActivityController<QFAshRemovalActivity> ashPage(QFOptListActivity list) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + R.raw.speaker_cleaning), new ShadowMediaPlayer.MediaInfo(3000, 0));
        list.findViewById(R.id.ll_ash).performClick();
        return Robolectric.buildActivity(QFAshRemovalActivity.class, next()).setup();
    }

    @Test
    public void dustRemovalOnTheEarpiecePlaysTheClipAsACall() {
        QFAshRemovalActivity ash = ashPage(list()).get();
        ash.findViewById(R.id.fl_paishui).performClick();
        ash.findViewById(R.id.qf_tv_clean_ash).performClick();
        // Reads the page's mediaPlayer field; its attributes must route playback to the voice-call
        // stream, the one the clean raises to maximum.
        AudioAttributes played = shadowOf(ash.mediaPlayer).getAudioAttributes();
        assertNotNull(played);
        assertEquals(AudioManager.STREAM_VOICE_CALL, played.getVolumeControlStream());
    }

    @Test
    public void leavingDustRemovalRestoresTheSpeakerphoneAndTheAudioMode() {
        QFOptListActivity list = list();
        AudioManager audio = app.getSystemService(AudioManager.class);
        ActivityController<QFAshRemovalActivity> speaker = ashPage(list);
        // Without the earpiece tab chosen, the clean runs on the speaker and turns speakerphone
        // on.
        speaker.get().findViewById(R.id.qf_tv_clean_ash).performClick();
        assertTrue(audio.isSpeakerphoneOn());
        // Leaving runs pause, stop and destroy in lifecycle order; afterwards speakerphone must be
        // off again.
        speaker.pause().stop().destroy();
        assertFalse(audio.isSpeakerphoneOn());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ActivityController<QFAshRemovalActivity> earpiece = ashPage(list);
        earpiece.get().findViewById(R.id.fl_paishui).performClick();
        earpiece.get().findViewById(R.id.qf_tv_clean_ash).performClick();
        // An earpiece clean puts audio into communication mode, and leaving the page must set it
        // back to normal.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        earpiece.pause().stop().destroy();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    @Test
    public void batteryShowsTheBroadcastThenOptimisesAndRestsTwelveHours() {
        // A sticky broadcast reaches any later receiver at once. Level 45 of scale 100 shows as
        // 45%, and 3850 mV shows as 3.9V, one decimal place.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3850).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        QFMainActivity home = home();
        home.findViewById(R.id.cl_battery).performClick();
        // Without the paid state, the card leads to the paid offer page instead of the tool.
        assertEquals(GetVipActivity.class.getName(), nextName());

        becomeVip();
        home.findViewById(R.id.cl_battery).performClick();
        QFBatteryActivity battery = open(QFBatteryActivity.class, next());
        // Lets the page handle the delivered battery state before its views are read.
        ShadowLooper.idleMainLooper();
        assertEquals("45", text(battery, R.id.tv_battery_level));
        assertEquals("45%", text(battery, R.id.tv_level));
        assertEquals("充电中", text(battery, R.id.bat_state));
        assertEquals("3.9V", text(battery, R.id.bat_voltage));
        assertEquals("锂离子电池", text(battery, R.id.bat_tech));
        assertEquals(45, ((WaveBatView) battery.findViewById(R.id.wl_battery)).getProcess());

        battery.findViewById(R.id.to_bat_opt).performClick();
        QFBatOptActivity opt = open(QFBatOptActivity.class, next());
        // At 5.9 s the counter has reached at least 90; another 0.7 s, 6.6 s in all, ends the run
        // and starts the result.
        ShadowLooper.idleMainLooper(5900, TimeUnit.MILLISECONDS);
        assertTrue(Integer.parseInt(text(opt, R.id.tv_count)) >= 90);
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertEquals("电池优化已完成", resultText(next(), R.id.tv_des));
        assertTrue(opt.isFinishing());

        // A third tap, inside the twelve-hour rest, skips the tool and starts the result with a
        // different line.
        home.findViewById(R.id.cl_battery).performClick();
        assertEquals("电池已优化至最佳", resultText(next(), R.id.tv_des));
    }

    @Test
    public void batteryOptimisingGoesOnWhenTheUserLeavesAndComesBack() {
        QFBatOptActivity.start(home(), "test");
        // The page runs 2 s, sits stopped for 1 s and runs 4 s more after coming back; the result
        // must still appear and the page must finish despite the stop.
        ActivityController<QFBatOptActivity> opt = Robolectric.buildActivity(QFBatOptActivity.class, next()).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        opt.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        opt.restart().resume();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("电池优化已完成", resultText(next(), R.id.tv_des));
        assertTrue(opt.get().isFinishing());
    }

    @Test
    public void phoneDetectScansShowsTheDetailsAndRestsTenMinutes() {
        // With Robolectric's 4096-byte blocks, 2097152 blocks are 8.0GB total and 524288 free
        // blocks are 2.0GB, so used is 6.0GB, as the detail page shows.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2097152, 524288, 524288);
        ActivityManager.MemoryInfo ram = new ActivityManager.MemoryInfo();
        // 6L << 30 and 2L << 30 are 6 and 2 GiB; only the total, 6.0GB, is checked.
        ram.totalMem = 6L << 30;
        ram.availMem = 2L << 30;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(ram);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("家里");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        // 4100 mV shows as 4.1V; this broadcast carries health, status, voltage and technology but
        // no level.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-poly"));

        QFMainActivity home = home();
        becomeVip();
        // Before any run, the home card shows the unchecked state.
        assertEquals("待检测", text(home, R.id.tv_phone_state));
        tap(home, R.id.cl_phone_check);
        open(QFPhoneDetectActivity.class, next());
        // Ten seconds cover the whole scan, after which the result page is started.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        QFResultActivity result = open(QFResultActivity.class, next());
        result.findViewById(R.id.fl_header_content).findViewById(R.id.see_detail).performClick();
        QFDetectResultActivity detail = open(QFDetectResultActivity.class, next());
        ShadowLooper.idleMainLooper();
        // Device values come from Build, Runtime and the running environment's display metrics, so
        // the test compares against those rather than fixed strings.
        assertEquals(Build.BRAND, text(detail, R.id.model_value));
        assertEquals("Android" + Build.VERSION.RELEASE, text(detail, R.id.version_value));
        assertEquals(Build.CPU_ABI, text(detail, R.id.cpu_value));
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), text(detail, R.id.cpu_filter_value));
        DisplayMetrics dm = detail.getResources().getDisplayMetrics();
        assertEquals(dm.widthPixels + "*" + dm.heightPixels, text(detail, R.id.phone_screen_value));
        // Only the unit suffix is checked for the screen size.
        assertTrue(text(detail, R.id.phone_screen_size_value).endsWith("英寸"));
        assertEquals("健康", text(detail, R.id.battery_value));
        assertEquals("放电中", text(detail, R.id.battery_state));
        assertEquals("4.1V", text(detail, R.id.battery_voltage));
        assertEquals("锂聚合物电池", text(detail, R.id.battery_tech));
        // The network line shows the SSID given to the Wi-Fi shadow.
        assertEquals("家里", text(detail, R.id.network_type_value));
        assertEquals("6.0GB", text(detail, R.id.total_memory_value));
        assertEquals("8.0GB", text(detail, R.id.storage_total_size_value));
        assertEquals("已用6.0GB", text(detail, R.id.use_storage));
        assertEquals("剩余2.0GB", text(detail, R.id.surplus_storage));

        // Reopened home shows the checked state, and a tap inside the ten-minute rest goes
        // straight to the result page.
        home = open(QFMainActivity.class, null);
        assertEquals("已检测", text(home, R.id.tv_phone_state));
        tap(home, R.id.cl_phone_check);
        assertEquals(QFResultActivity.class.getName(), nextName());
    }

    @Test
    public void powerSaveShowsItsPercentOnTheResultAndRestsSixHours() {
        QFOptListActivity list = list();
        list.findViewById(R.id.ll_super_battery).performClick();
        QFPowerActivity power = open(QFPowerActivity.class, next());
        // The percent is read from the tool page before the run and must reappear in the result
        // line both times.
        String percent = text(power, R.id.save_count);
        power.findViewById(R.id.power_do).performClick();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals("手机成功省电" + percent + "%", resultText(next(), R.id.tv_des));
        assertTrue(power.isFinishing());

        // Inside the six-hour rest, the list card skips the tool and starts the result with the
        // same percent.
        list.findViewById(R.id.ll_super_battery).performClick();
        assertEquals("手机成功省电" + percent + "%", resultText(next(), R.id.tv_des));
    }

    @Test
    public void coolDownsEndAfterTheirWindows() {
        QFMainActivity home = home();
        long now = System.currentTimeMillis();
        long minute = TimeUnit.MINUTES.toMillis(1);
        // Parallel arrays indexed by i give the stored-time key, the rest window and the tool page
        // for antivirus, battery, phone detect and power save, in startTool's order.
        String[] keys = {"time", "last_battery_time", "key_last_detect", "key_last_power_time"};
        long[] windows = {10 * minute, 12 * 60 * minute, 10 * minute, 6 * 60 * minute};
        String[] pages = {QFAvActivity.class.getName(), QFBatteryActivity.class.getName(),
                QFPhoneDetectActivity.class.getName(), QFPowerActivity.class.getName()};
        for (int i = 0; i < keys.length; i++) {
            // One minute of the window is left: for battery's 720-minute window the stored time is
            // 719 minutes ago, so the result page starts.
            Preferences.INSTANCE.putLong(keys[i], now - windows[i] + minute);
            startTool(home, i);
            assertEquals(keys[i], QFResultActivity.class.getName(), nextName());
            // The window ended a minute ago, 721 minutes for battery, so the tool page itself
            // starts; keys[i] names the failing case in the message.
            Preferences.INSTANCE.putLong(keys[i], now - windows[i] - minute);
            startTool(home, i);
            assertEquals(keys[i], pages[i], nextName());
        }
    }

    /**
     * Index 3 and any larger index fall through to power save.
     */
    private static void startTool(Activity from, int i) {
        switch (i) {
            case 0: QFAvActivity.startPage(from, "test"); break;
            case 1: QFBatteryActivity.start(from, "test"); break;
            case 2: QFPhoneDetectActivity.start(from, "test"); break;
            default: QFPowerActivity.start(from, "test");
        }
    }

    /**
     * Replaces the Wi-Fi shadow's scan results with one ScanResult per frequency, with no other
     * fields set; with no arguments the list is empty.
     */
    private void scanFinds(int... frequencies) {
        List<ScanResult> results = new ArrayList<>();
        for (int frequency : frequencies) {
            ScanResult result = new ScanResult();
            result.frequency = frequency;
            results.add(result);
        }
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(results);
    }

    @Test
    public void wifiChannelAsksForLocationScansAndRecommendsTheLeastCrowdedChannel() {
        // Routers on channels 36 and 40 (5 GHz) and 1 (2.4 GHz): 44 is the first free 5 GHz channel.
        scanFinds(5180, 5200, 2412);
        QFOptListActivity list = list();
        list.findViewById(R.id.cl_wifi_opt).performClick();
        // The card starts no page yet; it shows a dialog explaining the location permission.
        assertNull(next());
        Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.xf_sq_loc_perm_ext), ((TextView) asked.findViewById(R.id.tv_content)).getText().toString());
        asked.findViewById(R.id.tv_confirm).performClick();
        // Confirming issues a runtime request; the test grants those permissions and delivers the
        // result by hand.
        ShadowActivity.PermissionsRequest request = shadowOf(list).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission reads as granted.
        list.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        QfWifiActivity wifi = open(QfWifiActivity.class, next());
        // Nine seconds cover the scan and start the result.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals("推荐将路由器信道设置为44", resultText(next(), R.id.wifi_ch_desc));
        assertTrue(wifi.isFinishing());
    }

    @Test
    public void channelChoicePrefersFiveGigahertzThenTwoPointFourThenAnyFiveGigahertzChannel() {
        // The view model is built directly and reads the shadow's scan results through
        // chooseBestChannel.
        WifiChannelViewModel model = new WifiChannelViewModel();
        scanFinds(5180, 5200, 5220, 2412);
        model.chooseBestChannel(app);
        // 5180, 5200 and 5220 are channels 36, 40 and 44, and 2412 is channel 1, so the first free
        // 5 GHz channel is 48.
        assertEquals(48, (int) model.getBestChannel().getValue());

        // Only 2.4 GHz routers, on 1, 2 and 6: the first free one is 3.
        scanFinds(2412, 2417, 2437);
        // With no 5 GHz router in the scan, the answer is a 2.4 GHz channel, not 36.
        model.chooseBestChannel(app);
        assertEquals(3, (int) model.getBestChannel().getValue());

        // An empty scan still yields a channel, checked only to lie within 36 to 165.
        scanFinds();
        model.chooseBestChannel(app);
        int any = model.getBestChannel().getValue();
        assertTrue(any >= 36 && any <= 165);
    }
}
