/*
 * Exercises the home screen, its welcome dialog and guide overlay, the VIP gate on its cards, and
 * the clean and optimize lists behind it, each test starting from a fresh app after agreePrivacy.
 * Battery and disk figures are planted through a sticky broadcast and ShadowStatFs before the
 * screen opens, because it reads them as it is built. Started activities are read back with next()
 * or nextName() in the order they were started, so every tap that opens a page is followed by
 * exactly one lookup. Permission prompts are answered by calling onRequestPermissionsResult
 * directly with the last request code the shadow recorded.
 */
package com.solvenix.server.ctsgiant;

import static com.solvenix.server.ctsgiant.AppTestSupport.agreePrivacy;
import static com.solvenix.server.ctsgiant.AppTestSupport.becomeVip;
import static com.solvenix.server.ctsgiant.AppTestSupport.next;
import static com.solvenix.server.ctsgiant.AppTestSupport.nextName;
import static com.solvenix.server.ctsgiant.AppTestSupport.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.solvenix.server.ctsgiant.function.accelerate.QFAccelerateActivity;
import com.solvenix.server.ctsgiant.function.antivirus.QFAvActivity;
import com.solvenix.server.ctsgiant.function.ash.QFAshRemovalActivity;
import com.solvenix.server.ctsgiant.function.battery.QFBatteryActivity;
import com.solvenix.server.ctsgiant.function.deep_clean.QFDeepCleanActivity;
import com.solvenix.server.ctsgiant.function.detect.QFPhoneDetectActivity;
import com.solvenix.server.ctsgiant.function.dialog.BottomActionDialog;
import com.solvenix.server.ctsgiant.function.main.BatteryViewModel;
import com.solvenix.server.ctsgiant.function.main.QFCleanListActivity;
import com.solvenix.server.ctsgiant.function.main.QFMainActivity;
import com.solvenix.server.ctsgiant.function.main.QFOptListActivity;
import com.solvenix.server.ctsgiant.function.phonefilemanagement.QFFmActivity;
import com.solvenix.server.ctsgiant.function.power.QFPowerActivity;
import com.solvenix.server.ctsgiant.function.setting.QFSettingActivity;
import com.solvenix.server.ctsgiant.function.video.QfVideoShortActivity;
import com.solvenix.server.ctsgiant.function.vip.GetVipActivity;
import com.solvenix.server.ctsgiant.function.wf.QfWifiActivity;
import com.solvenix.server.ctsgiant.function.wxclean.QFCleanWechatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The home screen and its clean and optimize lists, as a new user reaches them after the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Order matters: assertArrayEquals compares the welcome's request element by element, and the
     * same array is fed back as the answer.
     */
    private static final String[] ASKED = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Runs everything queued on the main looper, such as posted view updates, toasts and dialog
     * follow-ups, before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Checks only the view's own visibility, not that of its parents.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsBatteryTimesDeviceAndFreeSpace() {
        Application app = RuntimeEnvironment.getApplication();
        // The phone's last battery report, sticky as on a device.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 47));
        // 262144 free blocks of 4 KiB on the data partition.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 300000, 262144);
        agreePrivacy();
        QFMainActivity home = open(QFMainActivity.class, null);
        idle();
        assertEquals("47%", text(home, R.id.tv_battery_level));
        // 47 % of the framework's 1000 mAh at 1.8 mA a minute: 261 minutes, of which 80/75/70 %.
        assertEquals("3小时28分钟", text(home, R.id.tv_battery_remain));
        // The 80 % figure above is 208.8 minutes shown as 3 h 28 min, so fractions of a minute are
        // dropped; here 75 % of 261 is 195.75 minutes, or 3 h 15 min.
        assertEquals("3小时15分钟", text(home, R.id.tv_level));
        // 70 % of 261 is 182.7 minutes, or 3 h 2 min.
        assertEquals("3小时2分钟", text(home, R.id.tv_remain));
        // Model and release come from the Build values Robolectric supplies, so these two checks
        // hold on whichever SDK the test runs.
        assertEquals(Build.MODEL, text(home, R.id.tv_model));
        assertEquals("Android " + Build.VERSION.RELEASE, text(home, R.id.tv_android_version));
        // 262144 available blocks × 4096 bytes is exactly 1024³ bytes, shown as 1.0GB; the 300000
        // free blocks would come to about 1.14 GiB, so the expected text ties the row to the
        // available count.
        assertEquals("1.0GB", text(home, R.id.tv_free_disk));
        assertEquals("待检测", text(home, R.id.tv_phone_state));
    }

    /**
     * Counts the battery receivers still registered with the application, whichever object
     * registered them.
     */
    private static long batteryReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.getBroadcastReceiver() instanceof BatteryViewModel.BatteryReceiver).count();
    }

    @Test
    public void homeKeepsOneBatteryReceiverAndDropsItWhenClosed() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 47));
        agreePrivacy();
        ActivityController<QFMainActivity> home = Robolectric.buildActivity(QFMainActivity.class).setup();
        // The user leaves the home screen and comes back, twice.
        home.pause().stop().restart().resume();
        home.pause().stop().restart().resume();
        // One receiver after two extra resume cycles means returning to the screen does not stack
        // a new registration on top of the last.
        assertEquals(1, batteryReceivers());
        home.pause().stop().destroy();
        // Destroying the screen must unregister the receiver as well.
        assertEquals(0, batteryReceivers());
    }

    @Test
    public void welcomeShowsOnceAndAgreeAsksThePermissions() {
        agreePrivacy();
        QFMainActivity home = open(QFMainActivity.class, null);
        // welcomeDialog is read directly from the activity; later checks show it stays null
        // whenever the screen does not show the welcome.
        Dialog welcome = home.welcomeDialog.getDialog();
        assertTrue(welcome.isShowing());
        assertEquals("欢迎使用" + home.getString(R.string.app_name), text(welcome, R.id.tv_title));
        tap(welcome, R.id.btn_allow);
        assertFalse(welcome.isShowing());
        assertArrayEquals(ASKED, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // The guide follows the user's answer.
        assertFalse(shown(home, R.id.guide_layout));
        // -1 is PERMISSION_DENIED for all three permissions, and the guide still appears when
        // every permission is refused.
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode, ASKED, new int[]{-1, -1, -1});
        assertTrue(shown(home, R.id.guide_layout));

        // A second instance of the screen finds the welcome already seen, so it neither builds the
        // dialog nor asks again; that state outlives the first activity.
        QFMainActivity again = open(QFMainActivity.class, null);
        assertNull(again.welcomeDialog);
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void closingWelcomeSkipsPermissionsAndTheGuideShowsOnce() {
        agreePrivacy();
        QFMainActivity home = open(QFMainActivity.class, null);
        // Back on the dialog closes it without the allow button, and idle lets the dismissal's
        // follow-up run.
        home.welcomeDialog.getDialog().onBackPressed();
        idle();
        assertNull(shadowOf(home).getLastRequestedPermission());
        assertTrue(shown(home, R.id.guide_layout));
        // The VIP banner stays hidden while the guide covers the screen.
        assertFalse(shown(home, R.id.img_vip_banner));
        // The first tap only puts the guide away.
        tap(home, R.id.ll_clean);
        assertFalse(shown(home, R.id.guide_layout));
        assertTrue(shown(home, R.id.img_vip_banner));
        // null proves the first tap started no activity.
        assertNull(next());
        tap(home, R.id.ll_clean);
        assertEquals(QFCleanListActivity.class.getName(), nextName());

        // The guide's shown state is stored too, so a fresh screen opens without it.
        QFMainActivity again = open(QFMainActivity.class, null);
        idle();
        assertNull(again.welcomeDialog);
        assertFalse(shown(again, R.id.guide_layout));
    }

    @Test
    public void cardsOpenTheirPagesAndVipCardsAskNonVipToPay() {
        agreePrivacy();
        QFMainActivity home = open(QFMainActivity.class, null);
        tap(home, R.id.ll_opt);
        assertEquals(QFOptListActivity.class.getName(), nextName());
        tap(home, R.id.iv_setting);
        assertEquals(QFSettingActivity.class.getName(), nextName());
        tap(home, R.id.img_vip_banner);
        assertEquals(GetVipActivity.class.getName(), nextName());
        // Both the banner and the VIP icon lead to the same pay page.
        tap(home, R.id.iv_vip);
        assertEquals(GetVipActivity.class.getName(), nextName());
        tap(home, R.id.img_service);
        // The service icon shows a bottom dialog instead of starting a page.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomActionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        tap(home, R.id.cl_battery);
        Intent pay = next();
        assertEquals(GetVipActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent names the card it came from under vip_source.
        assertEquals("home_battery", pay.getStringExtra("vip_source"));
        tap(home, R.id.cl_phone_check);
        assertEquals(GetVipActivity.class.getName(), nextName());

        // The screen is not reopened after this, so the VIP check is made on each tap: the same
        // two cards now open their tools instead of the pay page.
        becomeVip();
        tap(home, R.id.cl_battery);
        assertEquals(QFBatteryActivity.class.getName(), nextName());
        tap(home, R.id.cl_phone_check);
        assertEquals(QFPhoneDetectActivity.class.getName(), nextName());
        // A VIP user is not shown the welcome.
        assertNull(open(QFMainActivity.class, null).welcomeDialog);
    }

    @Test
    public void backTwiceExits() {
        agreePrivacy();
        QFMainActivity home = open(QFMainActivity.class, null);
        home.onBackPressed();
        idle();
        // The first back press only warns with a toast, which idle lets appear.
        assertEquals("再次点击退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // The second press follows with no clock advance in between and closes the screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void cleanListAsksStorageThenOpensEachClean() {
        agreePrivacy();
        QFCleanListActivity list = open(QFCleanListActivity.class, null);
        // Only the suffixes are compared, so the figures computed in front of them may be
        // anything.
        assertTrue(text(list, R.id.tv_gb_clean_desc).endsWith("垃圾\n待清理"));
        assertTrue(text(list, R.id.tv_wx_clean_desc).endsWith("垃圾\n待清理"));
        assertTrue(text(list, R.id.tv_video_clean_desc).endsWith("个视频\n待清理"));
        assertTrue(text(list, R.id.tv_memory_clean_desc).endsWith("%\n当前使用内存"));
        tap(list, R.id.cl_gb_clean);
        // For a non-VIP user, a tap on the whole card goes to the pay page before any permission
        // is asked.
        assertEquals(GetVipActivity.class.getName(), nextName());

        becomeVip();
        // This taps the card's button rather than the card. As VIP, the user first sees an
        // explanation dialog, because storage is not granted yet.
        tap(list, R.id.tv_gb_clean_btn);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(list.getString(R.string.xf_sq_sd_perm_ext), text(ask, R.id.tv_content));
        assertEquals("去授权", text(ask, R.id.tv_confirm));
        tap(ask, R.id.tv_confirm);
        assertFalse(ask.isShowing());
        // Discarding this intent keeps the later nextName on the activity started after the grant.
        next(); // the system's permission prompt
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, shadowOf(list).getLastRequestedPermission().requestedPermissions);
        // The grant is made in the shadow before the result arrives, so a permission check inside
        // the callback also passes; 0 is PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        list.onRequestPermissionsResult(shadowOf(list).getLastRequestedPermission().requestCode, storage, new int[]{0});
        assertEquals(QFDeepCleanActivity.class.getName(), nextName());

        tap(list, R.id.cl_wx_clean);
        // Without the package installed, the card only shows a toast and starts nothing.
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Adding a package under that name to the shadow package manager is enough for the card to
        // open its clean page.
        shadowOf(list.getPackageManager()).installPackage(weChat);
        tap(list, R.id.cl_wx_clean);
        assertEquals(QFCleanWechatActivity.class.getName(), nextName());
        tap(list, R.id.cl_video_clean);
        assertEquals(QfVideoShortActivity.class.getName(), nextName());
        tap(list, R.id.cl_memory_clean);
        assertEquals(QFAccelerateActivity.class.getName(), nextName());
    }

    @Test
    public void optListOpensEachToolBehindTheGate() {
        agreePrivacy();
        QFOptListActivity list = open(QFOptListActivity.class, null);
        // A non-VIP tap on the antivirus card goes to the pay page.
        tap(list, R.id.cl_anti_virus);
        assertEquals(GetVipActivity.class.getName(), nextName());

        becomeVip();
        tap(list, R.id.cl_anti_virus);
        assertEquals(QFAvActivity.class.getName(), nextName());
        // Ash removal and super battery open on the first tap.
        tap(list, R.id.ll_ash);
        assertEquals(QFAshRemovalActivity.class.getName(), nextName());
        tap(list, R.id.ll_super_battery);
        assertEquals(QFPowerActivity.class.getName(), nextName());
        // Wi-Fi needs the location first; once refused, the dialog sends the user to the settings.
        tap(list, R.id.cl_wifi_opt);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(list.getString(R.string.xf_sq_loc_perm_ext), text(ask, R.id.tv_content));
        assertEquals("去授权", text(ask, R.id.tv_confirm));
        tap(ask, R.id.tv_confirm);
        next(); // the system's permission prompt
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};
        assertArrayEquals(location, shadowOf(list).getLastRequestedPermission().requestedPermissions);
        // A denial (-1) starts nothing, and the next tap shows the dialog in its settings form.
        list.onRequestPermissionsResult(shadowOf(list).getLastRequestedPermission().requestCode, location, new int[]{-1});
        assertNull(next());
        tap(list, R.id.cl_wifi_opt);
        ask = ShadowDialog.getLatestDialog();
        assertEquals("去设置", text(ask, R.id.tv_confirm));
        tap(ask, R.id.tv_confirm);
        // The settings button opens the system app-details page instead of prompting again.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next().getAction());
        // Once location is granted directly, the tap opens the Wi-Fi page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        tap(list, R.id.cl_wifi_opt);
        assertEquals(QfWifiActivity.class.getName(), nextName());
    }

    @Test
    public void fileRowsOpenTheFilesOrSayThereAreNone() throws Exception {
        // Writes a 2048-byte image under the external storage root; mkdirs must return true, which
        // requires the folder not to exist yet.
        File photo = new File(Environment.getExternalStorageDirectory(), "Android/media/a.jpg");
        assertTrue(photo.getParentFile().mkdirs());
        Files.write(photo.toPath(), new byte[2048]);
        agreePrivacy();
        becomeVip();
        QFOptListActivity list = open(QFOptListActivity.class, null);
        // The first tap goes through the storage dialog and the grant below, which is what starts
        // the background scan.
        tap(list, R.id.tv_file_photo);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        next(); // the system's permission prompt
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        list.onRequestPermissionsResult(shadowOf(list).getLastRequestedPermission().requestCode, storage, new int[]{0});
        // The scan runs in the background; its lists arrive on the main thread.
        for (int i = 0; i < 300 && list.imageSize == 0; i++) {
            // Up to 300 rounds of 50 ms, about 15 s. Each round drains the main looper so the
            // scan's results can land, and the loop ends once imageSize is non-zero.
            Thread.sleep(50);
            idle();
        }
        // The total equals the bytes of the single file written above.
        assertEquals(2048, list.imageSize);
        // With images found, the same row now opens the file list and names the type under
        // media_type.
        tap(list, R.id.tv_file_photo);
        Intent files = next();
        assertEquals(QFFmActivity.class.getName(), files.getComponent().getClassName());
        assertEquals("media_type_image", files.getStringExtra("media_type"));
        // No videos were written, so the video row shows a toast and starts nothing; idle lets the
        // toast appear.
        tap(list, R.id.tv_file_video);
        idle();
        assertEquals("无该类型文件需要清理", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }
}
