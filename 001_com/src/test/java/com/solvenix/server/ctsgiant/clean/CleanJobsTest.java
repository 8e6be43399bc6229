/*
 * Runs each clean function end to end, starting from the home screen's clean list, on files the
 * test writes to the emulated storage. The functions are deep clean, messenger clean, short-video
 * clean and memory boost. Every clean finishes its page and starts QFResultActivity, whose visible
 * texts are gathered with texts(). A later visit within a cool-down window shows the saved result
 * again, instead of scanning. Tests move those windows by rewriting the stored clean times in
 * Preferences. Sizes are compared through the app's own formatter, so expected strings follow its
 * format. waitFor idles the main looper while background scans and deletes run, and tap() clears
 * the click throttle, because taps come faster than a user's.
 */
package com.solvenix.server.ctsgiant.clean;

import static com.solvenix.server.ctsgiant.AppTestSupport.agreePrivacy;
import static com.solvenix.server.ctsgiant.AppTestSupport.becomeVip;
import static com.solvenix.server.ctsgiant.AppTestSupport.next;
import static com.solvenix.server.ctsgiant.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.accelerate.QFAccelerateActivity;
import com.solvenix.server.ctsgiant.function.ash.QFAshRemovalActivity;
import com.solvenix.server.ctsgiant.function.deep_clean.QFDeepCleanActivity;
import com.solvenix.server.ctsgiant.function.main.QFCleanListActivity;
import com.solvenix.server.ctsgiant.function.main.QFMainActivity;
import com.solvenix.server.ctsgiant.function.result.QFResultActivity;
import com.solvenix.server.ctsgiant.function.video.QfVideoShortActivity;
import com.solvenix.server.ctsgiant.function.video.QfVideoShortFragment;
import com.solvenix.server.ctsgiant.function.vip.GetVipActivity;
import com.solvenix.server.ctsgiant.function.wf.QfWifiActivity;
import com.solvenix.server.ctsgiant.function.wxclean.QFCleanWechatActivity;
import com.solvenix.server.ctsgiant.utils.ClickThrottle;
import com.solvenix.server.ctsgiant.utils.SystemInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.callback.VideoCleanManager;
import app.callback.VideoFileInfo;
import app.clean.ui.CleanFragment;
import storage.Preferences;

/**
 * The clean list's four functions and the result page, each from the app's start, on files the
 * test puts on the emulated storage. One test a job (the managers are app-wide singletons, so each
 * job is scanned in one test only).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CleanJobsTest {
    /**
     * Used to move a stored clean time back past a ten- or thirty-minute cool-down.
     */
    private static final long MINUTE = 60_000L;

    @Test
    public void cleanListAsksNonVipToPayAndVipForStorage() {
        agreePrivacy();
        QFCleanListActivity list = cleanListFromHome();
        // A non-VIP user is sent to the purchase page instead of the scan.
        list.garbageLayout.performClick();
        assertEquals(GetVipActivity.class.getName(), nameOf(next()));

        becomeVip();
        list.videoButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming the storage prompt starts the system permission request, seen as its action
        // in the start queue.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        String[] asked = shadowOf(list).getLastRequestedPermission().requestedPermissions;
        grantStorage();
        // A zeroed int array means every permission is granted, since PERMISSION_GRANTED is 0.
        // Storage is granted in the shadow first, so the page's own check agrees.
        list.onRequestPermissionsResult(shadowOf(list).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        assertEquals(QfVideoShortActivity.class.getName(), nameOf(next()));
        // WeChat clean needs WeChat.
        list.wxButton.performClick();
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void deepCleanDeletesOnlyTheSelectedJunk() throws IOException {
        QFCleanListActivity list = vipCleanList();
        // The package is installed so its cache counts as app cache, while the uninstalled
        // package's files count as leftovers.
        install("com.example.game");
        File cache = file("Android/data/com.example.game/cache/c.bin", 3000);
        // Files under an installed app's files folder and camera photos are not junk, and must
        // survive the clean.
        File save = file("Android/data/com.example.game/files/save.dat", 500);
        File residue = file("Android/data/com.gone.app/files/r.bin", 2000);
        File ad = file("Download/GDTDOWNLOAD/ad.bin", 1500);
        File apk = file("Download/old.apk", 4000);
        File thumb = file("DCIM/.thumbnails/t.jpg", 700);
        File photo = file("DCIM/Camera/p.jpg", 900);

        list.garbageLayout.performClick();
        QFDeepCleanActivity page = open(QFDeepCleanActivity.class, next());
        CleanFragment scan = (CleanFragment) page.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> scan.binding.cleanButton.getVisibility() == View.VISIBLE);
        // Grid order: cache, ad, residue, APK, other; each group holds the sum of its entries.
        long[] groups = {3000, 1500, 2000, 4000, 700};
        for (int i = 0; i < groups.length; i++) {
            assertEquals(size(groups[i]), text(holder(scan.binding.groupList, i).findViewById(R.id.tv_size)));
        }
        // Total 3000 + 1500 + 2000 + 4000 + 700 = 11200.
        assertEquals("一键清理 " + size(11200), text(scan.binding.cleanButton));

        // The residue group's check drops the whole group, and a second tap takes it back.
        tap(holder(scan.binding.groupList, 2).findViewById(R.id.iv_check_box));
        // Without the 2000-byte residue group, 11200 − 2000 = 9200.
        assertEquals("一键清理 " + size(9200), text(scan.binding.cleanButton));
        tap(holder(scan.binding.groupList, 2).findViewById(R.id.iv_check_box));
        assertEquals("一键清理 " + size(11200), text(scan.binding.cleanButton));
        // The APK group's one entry is left out.
        tap(holder(scan.binding.groupList, 3));
        tap(holder(scan.binding.childList, 0));
        assertEquals("一键清理 " + size(7200), text(scan.binding.cleanButton));
        // Its group's tile no longer shows the tick that the whole cache group shows.
        assertNotEquals(checkIcon(holder(scan.binding.groupList, 0)), checkIcon(holder(scan.binding.groupList, 3)));

        tap(scan.binding.cleanButton);
        waitFor(page::isFinishing);
        Intent result = next();
        // The result reports exactly the selected 7200 bytes.
        assertTrue(texts(open(QFResultActivity.class, result).contentFrame).contains("本次清理垃圾" + size(7200)));
        for (File gone : new File[] {cache, residue, ad, thumb}) {
            // Everything selected was deleted, including the thumbnail from the "other" group.
            assertFalse(gone.getPath(), gone.exists());
        }
        assertTrue(apk.exists() && save.exists() && photo.exists());

        // For ten minutes the card says it is clean and a tap shows the last result again.
        list = open(QFCleanListActivity.class, null);
        assertEquals("手机已经很干净了", text(list.garbageSummary));
        list.garbageLayout.performClick();
        assertTrue(texts(open(QFResultActivity.class, next()).contentFrame).contains("本次清理垃圾" + size(7200)));
        // 11 minutes is past the ten-minute window, so the next tap scans again.
        Preferences.INSTANCE.putLong("pre_garbage_clean_time", System.currentTimeMillis() - 11 * MINUTE);
        list.garbageLayout.performClick();
        assertEquals(QFDeepCleanActivity.class.getName(), nameOf(next()));
    }

    @Test
    public void deepCleanLeftOrWithNothingFoundDeletesNothing() throws IOException {
        QFCleanListActivity list = vipCleanList();
        File apk = file("Download/old.apk", 4000);
        list.garbageLayout.performClick();
        QFDeepCleanActivity page = open(QFDeepCleanActivity.class, next());
        CleanFragment scan = (CleanFragment) page.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> scan.binding.cleanButton.getVisibility() == View.VISIBLE);
        // Back asks first: "continue" stays, "stop" leaves with nothing deleted.
        page.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertFalse(page.isFinishing());
        page.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(page::isFinishing);
        // Leaving this way opens no result page.
        assertNull(next());
        // The APK was left alone; the user then deletes it by hand.
        assertTrue(apk.delete());

        // A scan that finds nothing goes straight on to the result.
        list.garbageLayout.performClick();
        QFDeepCleanActivity empty = open(QFDeepCleanActivity.class, next());
        // With nothing found the page finishes by itself and reports zero bytes.
        waitFor(empty::isFinishing);
        assertTrue(texts(open(QFResultActivity.class, next()).contentFrame).contains("本次清理垃圾" + size(0)));
    }

    @Test
    public void wechatCleanDeletesTheCheckedTypes() throws IOException {
        QFCleanListActivity list = vipCleanList();
        // The messenger must be installed, or the card only shows a toast as in the first test.
        install("com.tencent.mm");
        File log = file("tencent/MicroMsg/xlog/a.xlog", 1000);
        File cache = file("Android/data/com.tencent.mm/cache/c.tmp", 500);
        File mini = file("tencent/MicroMsg/appbrand/pkg/m.wxapkg", 2000);
        // Moments hold more than 2 GB, as on many phones.
        long gigs = 3L << 30;
        File moments = file("tencent/MicroMsg/a1b2/sns/s.jpg", gigs);
        File sticker = file("Android/data/com.tencent.mm/MicroMsg/a1b2/emoji/e.gif", 400);
        File chat = file("tencent/MicroMsg/a1b2/image2/chat.jpg", 800);

        list.wxLayout.performClick();
        QFCleanWechatActivity page = open(QFCleanWechatActivity.class, next());
        waitFor(() -> page.cleanPanel.getVisibility() == View.VISIBLE);
        // Tiles: junk 257, mini programs 258, Moments 259, stickers 263.
        long[] tiles = {1500, 2000, gigs, 400};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(size(tiles[i]), text(holder(page.recyclerView, i).findViewById(R.id.tv_size)));
        }
        assertEquals("一键清理 " + size(gigs + 3900), text(page.cleanButton));
        // Unticking the Moments tile leaves 1500 + 2000 + 400 = 3900.
        holder(page.recyclerView, 2).performClick();
        // The total is updated through a posted task, hence the idle before reading it.
        ShadowLooper.idleMainLooper();
        assertEquals("一键清理 " + size(3900), text(page.cleanButton));

        page.cleanButton.performClick();
        waitFor(page::isFinishing);
        assertTrue(texts(open(QFResultActivity.class, next()).contentFrame).contains("本次清理微信" + size(3900)));
        assertFalse(log.exists() || cache.exists() || mini.exists() || sticker.exists());
        // Moments were unticked, and chat images are never offered, so both remain.
        assertTrue(moments.exists() && chat.exists());

        // Thirty minutes of "already clean".
        list = open(QFCleanListActivity.class, null);
        assertEquals("微信已经很干净了", text(list.wxSummary));
        list.wxLayout.performClick();
        assertTrue(texts(open(QFResultActivity.class, next()).contentFrame).contains("微信已经很干净了"));
        // 31 minutes is past the thirty-minute window.
        Preferences.INSTANCE.putLong("pre_wx_clean_time", System.currentTimeMillis() - 31 * MINUTE);
        list.wxLayout.performClick();
        assertEquals(QFCleanWechatActivity.class.getName(), nameOf(next()));
    }

    @Test
    public void shortVideoCleanDeletesTheCheckedVideos() throws IOException {
        QFCleanListActivity list = vipCleanList();
        // Three videos in three app folders plus one text file; only the videos are counted.
        File douyin = file("Android/data/com.ss.android.ugc.aweme/cache/v1.mp4", 3000);
        File kuaishou = file("Android/data/com.smile.gifmaker/files/v2.mp4", 2000);
        File weishi = file("Android/data/com.tencent.weishi/x/v3.mp4", 1000);
        File note = file("Android/data/com.ss.android.ugc.aweme/cache/a.txt", 100);
        // Marking the other functions as just run leaves only Wi-Fi and dust removal to recommend.
        coolOtherFunctions();

        list.videoLayout.performClick();
        QfVideoShortFragment scan = videoPage();
        assertEquals("3", text(scan.countView));
        // Select-all starts checked: one tap clears every video, and nothing is cleaned then.
        scan.selectAllView.performClick();
        assertEquals("全不选", text(scan.selectAllView));
        scan.cleanButton.performClick();
        assertEquals("没有选中文件", ShadowToast.getTextOfLatestToast());
        scan.selectAllView.performClick();
        assertEquals("全选", text(scan.selectAllView));
        // Unticking the first row keeps that video; its path is read from the adapter, since scan
        // order decides which file it is.
        View kept = holder(scan.recyclerView, 0);
        kept.performClick();
        File keptFile = new File(((VideoFileInfo) scan.adapter.getItems().get(0)).getUrl());

        scan.cleanButton.performClick();
        waitFor(() -> scan.getActivity().isFinishing());
        QFResultActivity result = open(QFResultActivity.class, next());
        assertTrue(texts(result.contentFrame).contains("本次清理短视频2个"));
        int left = 0;
        for (File video : new File[] {douyin, kuaishou, weishi}) {
            left += video.exists() ? 1 : 0;
        }
        assertEquals(1, left);
        // Exactly one video remains, it is the unticked one, and the text file is never touched.
        assertTrue(keptFile.exists() && note.exists());
        // Short video is still due (one is left), yet the page never recommends its own function.
        for (int i = 0; i < 20; i++) {
            result.loadRecommendFuns();
            ShadowLooper.idleMainLooper();
            assertEquals(Set.of("WiFi优化", "声波清灰"), Set.of(text(result.firstFunTitle), text(result.secondFunTitle)));
        }

        // The last video goes; then the card is clean and the page shows its result for ten minutes.
        list = open(QFCleanListActivity.class, null);
        // One video is still on disk, so the card is not marked clean.
        assertNotEquals("视频App很干净了", text(list.videoSummary));
        list.videoLayout.performClick();
        QfVideoShortFragment again = videoPage();
        assertEquals("1", text(again.countView));
        // The video left last time is still unticked; the user ticks it.
        holder(again.recyclerView, 0).performClick();
        again.cleanButton.performClick();
        waitFor(() -> again.getActivity().isFinishing());
        assertTrue(texts(open(QFResultActivity.class, next()).contentFrame).contains("本次清理短视频1个"));
        assertFalse(keptFile.exists());
        list = open(QFCleanListActivity.class, null);
        assertEquals("视频App很干净了", text(list.videoSummary));
        list.videoLayout.performClick();
        // Within the ten-minute window the video page goes straight to a result.
        open(QfVideoShortActivity.class, next());
        assertTrue(texts(open(QFResultActivity.class, next()).contentFrame).contains("手机已经很干净了"));

        // Ten minutes on, a video saved since is found; once it is cleaned too, nothing is left to find.
        file("Android/data/com.smile.gifmaker/files/v4.mp4", 1500);
        // Moving the last clean time back 11 minutes reopens the scan, which must find only the
        // new file.
        Preferences.INSTANCE.putLong("last_clean_video_time", System.currentTimeMillis() - 11 * MINUTE);
        list.videoLayout.performClick();
        QfVideoShortFragment fresh = videoPage();
        assertEquals("1", text(fresh.countView));
        fresh.cleanButton.performClick();
        waitFor(() -> fresh.getActivity().isFinishing());
        // Drops the result start so the next visit's start is the one taken from the queue.
        next();
        Preferences.INSTANCE.putLong("last_clean_video_time", System.currentTimeMillis() - 11 * MINUTE);
        list.videoLayout.performClick();
        QfVideoShortFragment empty = videoPage();
        waitFor(() -> empty.getActivity().isFinishing());
        // An empty scan finishes the page and reports that no junk videos were found.
        assertTrue(texts(open(QFResultActivity.class, next()).contentFrame).contains("没有发现垃圾视频"));
    }

    @Test
    public void shortVideoPageTurnedKeepsOneScan() {
        QFCleanListActivity list = vipCleanList();
        list.videoLayout.performClick();
        ActivityController<QfVideoShortActivity> page = Robolectric.buildActivity(QfVideoShortActivity.class, next()).setup();
        // After recreation, exactly one scan fragment must be attached, and the activity's field
        // must point at it rather than at a second copy.
        page.recreate();
        ShadowLooper.idleMainLooper();
        FragmentManager fragments = page.get().getSupportFragmentManager();
        assertEquals(1, fragments.getFragments().size());
        assertSame(fragments.findFragmentById(R.id.fl_container), page.get().cleanFragment);
    }

    @Test
    public void memoryBoostAsksForUsageAccessThenBoosts() {
        QFCleanListActivity list = vipCleanList();
        // As on a phone, usage access starts ungranted, and animations follow the clock.
        usageAccess(AppOpsManager.MODE_DEFAULT);
        // Paused frames keep the animations tied to the looper clock, which waitFor advances.
        ShadowChoreographer.setPaused(true);
        install("com.example.game");
        Context app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // A game used within the last hour is the app the boost is expected to stop.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                UsageStatsBuilder.newBuilder().setPackageName("com.example.game").setFirstTimeStamp(now - 3_600_000).setLastTimeStamp(now).build());
        list.memoryLayout.performClick();
        QFAccelerateActivity page = open(QFAccelerateActivity.class, next());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent settings = next();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());

        usageAccess(AppOpsManager.MODE_ALLOWED);
        // The result is delivered as if the user came back from settings.
        shadowOf(page).receiveResult(settings, Activity.RESULT_OK, null);
        // The boost runs in the background while its two-second animation plays.
        waitFor(0, () -> page.stoppedAppCount != null);
        waitFor(page::isFinishing);
        String boosted = texts(open(QFResultActivity.class, next()).contentFrame);
        assertTrue(boosted, boosted.startsWith("加速完成,帮您加速") && boosted.endsWith("已为您关闭1个后台应用"));
        // The game was stopped as a background package.
        assertEquals("com.example.game", shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());

        // Ten minutes of cool-down: the card says so and the page goes straight to the result.
        list = open(QFCleanListActivity.class, null);
        assertEquals("手机状态尚佳", text(list.memorySummary));
        list.memoryLayout.performClick();
        // During the cool-down the page finishes at once and starts the result.
        assertTrue(open(QFAccelerateActivity.class, next()).isFinishing());
        assertEquals("您的手机已经很干净了", texts(open(QFResultActivity.class, next()).contentFrame));
    }

    @Test
    public void memoryBoostBoostsOnceWhenTheUserComesBackFromSettings() {
        QFCleanListActivity list = vipCleanList();
        usageAccess(AppOpsManager.MODE_DEFAULT);
        ShadowChoreographer.setPaused(true);
        list.memoryLayout.performClick();
        ActivityController<QFAccelerateActivity> boost = Robolectric.buildActivity(QFAccelerateActivity.class, next()).setup();
        QFAccelerateActivity page = boost.get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent settings = next();

        // The settings screen covers the page; the user grants usage access and comes back.
        boost.pause().stop();
        usageAccess(AppOpsManager.MODE_ALLOWED);
        boost.restart();
        shadowOf(page).receiveResult(settings, Activity.RESULT_OK, null);
        boost.resume();
        waitFor(page::isFinishing);
        // Both the result delivery and the resume could start the boost, but only one result page
        // may start.
        assertEquals(QFResultActivity.class.getName(), nameOf(next()));
        assertNull(next());
    }

    @Test
    public void resultPageShowsTheProviderAndOpensARecommendation() {
        QFCleanListActivity list = vipCleanList();
        coolOtherFunctions();
        // Stores a video clean time so that short video is also treated as recently done.
        VideoCleanManager.Companion.getInstance().recordCleanTime(16);
        // Location permissions are granted before the result page opens.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        list.memoryLayout.performClick();
        // With memory boost cooling down, the boost page starts the result straight away.
        open(QFAccelerateActivity.class, next());
        Intent intent = next();

        QFResultActivity result = open(QFResultActivity.class, intent);
        assertEquals("内存清理", text(result.titleText));
        assertEquals("您的手机已经很干净了", texts(result.contentFrame));
        // Memory boost is cooling down and everything else was just done: Wi-Fi and dust remain.
        String first = text(result.firstFunTitle);
        assertEquals(Set.of("WiFi优化", "声波清灰"), Set.of(first, text(result.secondFunTitle)));
        // A recommendation closes the result and opens its function; which of the two comes first
        // may vary, so the expected class follows the first title.
        result.firstFunView.performClick();
        assertTrue(result.isFinishing());
        assertEquals(first.equals("WiFi优化") ? QfWifiActivity.class.getName() : QFAshRemovalActivity.class.getName(), nameOf(next()));

        // Back closes the page; a VIP user gets no return ad.
        QFResultActivity again = open(QFResultActivity.class, intent);
        // For a VIP user back only closes the page; nothing else starts.
        again.backButton.performClick();
        assertTrue(again.isFinishing());
        assertNull(next());
    }

    // ---- steps ----

    private static QFCleanListActivity vipCleanList() {
        // Order matters: consent must come before the home screen opens, and VIP and storage must
        // be set before the clean list reads them.
        agreePrivacy();
        becomeVip();
        grantStorage();
        return cleanListFromHome();
    }

    private static QFCleanListActivity cleanListFromHome() {
        QFMainActivity home = open(QFMainActivity.class, null);
        // While the first-run guide is up, a tap only closes it.
        if (home.overlayView.getVisibility() == View.VISIBLE) {
            // On the first run the first tap only dismisses the guide overlay, so a second tap is
            // needed.
            home.findViewById(R.id.ll_clean).performClick();
        }
        home.findViewById(R.id.ll_clean).performClick();
        Intent intent;
        // Drains the start queue until the clean list's intent appears. The loop ends at null if
        // it never comes, and the assert then fails.
        while ((intent = next()) != null && !QFCleanListActivity.class.getName().equals(nameOf(intent))) {
            // the home screen may have started something else first
        }
        assertNotNull(intent);
        return open(QFCleanListActivity.class, intent);
    }

    private static QfVideoShortFragment videoPage() {
        QfVideoShortActivity page = open(QfVideoShortActivity.class, next());
        QfVideoShortFragment scan = page.cleanFragment;
        assertNotNull(scan);
        // The scan shows its animation for at least three seconds.
        waitFor(() -> scan.resultLayout.getVisibility() == View.VISIBLE || page.isFinishing());
        return scan;
    }

    /** Antivirus, power, battery, detection, deep clean, WeChat and memory boost were all just run. */
    private static void coolOtherFunctions() {
        // Records the memory boost cool-down, then stamps the other functions' last-run times as
        // now.
        QFAccelerateActivity.recordCoolDown();
        long now = System.currentTimeMillis();
        for (String key : new String[] {"time", "key_last_power_time", "last_battery_time", "key_last_detect",
                "pre_garbage_clean_time", "pre_wx_clean_time"}) {
            Preferences.INSTANCE.putLong(key, now);
        }
    }

    private static void usageAccess(int mode) {
        // Sets the usage stats app-op for this app's uid and package, which the boost page checks.
        Context app = RuntimeEnvironment.getApplication();
        ((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private static void grantStorage() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The shadow package manager then reports the package as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static File file(String path, long bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // setLength gives a file of any long size without writing its bytes.
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    /** A user waits more than the app's half-second click throttle between taps. */
    private static void tap(View view) {
        // Resetting the throttle's last click time to 0 lets back-to-back taps through.
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View holder(RecyclerView list, int position) {
        // Idling first lets pending adapter updates and layout run, so the row exists.
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static int checkIcon(View row) {
        // Compares the resource id each check drawable was created from.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_check_box)).getDrawable()).getCreatedFromResId();
    }

    private static String size(long bytes) {
        return SystemInfoUtils.INSTANCE.formatSizeBinary(bytes, false);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            // Hidden text views add nothing, so texts() returns only what the user can see.
            return view.getVisibility() == View.VISIBLE ? text(view) : "";
        }
        StringBuilder all = new StringBuilder();
        // Child views are visited depth first in layout order, with no separator between texts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static String nameOf(Intent intent) {
        // Returns null for an empty queue or an implicit intent such as the permission request.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Default step of 100 ms: 200 rounds give up to 20 s of simulated time.
        waitFor(100, condition);
    }

    /** Polls while background work runs, moving the main looper's clock on by step ms each time. */
    private static void waitFor(long step, BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            // The clock is advanced before each check, and then 20 ms of real sleep lets
            // background threads progress.
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
