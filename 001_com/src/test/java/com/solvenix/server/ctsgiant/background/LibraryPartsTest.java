/*
 * Checks pieces the app takes from its feature library, each driven directly rather than through a
 * screen. Covered are the Wi-Fi monitor, the app locker's launcher list and database, the home
 * function counters, the junk rescan with its five lists, and the file copy helper. Most results
 * land asynchronously in LiveData fields that no screen observes, so live() reads them by
 * reflection and waitFor() polls them while idling the main looper. The launcher apps the tests
 * register in the shadow package manager and the locker database singleton stay in place for the
 * whole run. That shared state, together with the once-per-process Wi-Fi monitor, is why the
 * methods run in name order.
 */
package com.solvenix.server.ctsgiant.background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.text.SpannableString;

import androidx.lifecycle.LiveData;

import com.belrovio.ctsdelete.R;
import com.belrovio.ctsdelete.function.clean.CleanViewModel2;
import com.belrovio.ctsdelete.function.clean.garbage.GarbageItem;
import com.belrovio.ctsdelete.function.locker.controller.AppDataProvider;
import com.belrovio.ctsdelete.function.locker.model.AppData;
import com.belrovio.ctsdelete.function.locker.model.DatabaseModule;
import com.belrovio.ctsdelete.function.locker.model.LockedAppEntity;
import com.belrovio.ctsdelete.function.locker.model.PatternEntity;
import com.belrovio.ctsdelete.function.main.FunctionListViewModel;
import com.belrovio.ctsdelete.function.main.FuncItem;
import com.belrovio.ctsdelete.function.main.HomeGarbageViewModel;
import com.simplemobiletools.commons.activities.BaseSimpleActivity;
import com.simplemobiletools.commons.extensions.FileCopyKt;
import com.solvenix.server.ctsgiant.function.home.thor.ThorViewModelManager;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Supplier;

import models.FileItem;
import monitor.MonitorLauncher;
import storage.Preferences;

/** 002_com's parts: the app locker's data, the home counters, the clean lists, the file copy. */
@RunWith(RobolectricTestRunner.class)
// The Wi-Fi monitor starts once per process, with the first app: its test runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LibraryPartsTest {

    /**
     * Polls up to 100 times with 50 ms of real sleep, about 5 s in all. Each round idles the main
     * looper so that results posted from background threads reach their LiveData. The value is
     * read again after the assert, so the supplier must keep returning non-null once it does.
     */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 100 && value.get() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(value.get());
        return value.get();
    }

    /** A value the part keeps in a LiveData of its own that no screen reads yet. */
    @SuppressWarnings("unchecked")
    private static <T> T live(Object owner, String field) {
        // Reads a private LiveData field's current value by name. Reflection failures become an
        // AssertionError, so callers need no throws clause and a renamed field fails the test.
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return ((LiveData<T>) f.get(owner)).getValue();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Registers one resolvable activity for the intent in the shadow package manager. The package
     * name doubles as the label, so list entries read as their package. The ResolveInfo is
     * returned so a caller can replace the label afterwards.
     */
    private static ResolveInfo addApp(Intent intent, String pkg, String activity) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = activity;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.nonLocalizedLabel = pkg;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
        return info;
    }

    @Test
    public void aTheStartWatchesWifi() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Takes the first network callback registered at start-up. This test's name puts it first
        // under NAME_ASCENDING, before other tests add callbacks.
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        callback.onAvailable(ShadowNetwork.newInstance(1));
        assertTrue(MonitorLauncher.Companion.getInstance().isWifiConnected());
        callback.onLost(ShadowNetwork.newInstance(1));
        assertFalse(MonitorLauncher.Companion.getInstance().isWifiConnected());
    }

    @Test
    public void lockerListsOtherLauncherAppsLockedOnesSelectedAndUnlockedMessengersAtRisk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Four launcher apps from other packages, two of which are messengers. The entry for the
        // app's own package must not appear in the list.
        addApp(launcher, "com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        addApp(launcher, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
        addApp(launcher, "com.example.notes", "com.example.notes.Main");
        addApp(launcher, "com.example.sms", "com.example.sms.Inbox");
        addApp(launcher, app.getPackageName(), "com.solvenix.server.ctsgiant.function.main.QFXfSplashActivity");
        // Only the SMS app also answers SENDTO on an smsto URI, which is what puts it on the risk
        // list in the asserts below.
        addApp(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", "", null)), "com.example.sms", "com.example.sms.Compose");

        DatabaseModule db = lockerDatabase();
        db.lockApp(new LockedAppEntity("com.tencent.mm/LauncherUI"));
        // Locking is written in the background; the lambda turns an empty or absent list into null
        // so waitFor keeps polling until the entry is stored.
        waitFor(() -> db.getLockedApps().getValue() == null || db.getLockedApps().getValue().isEmpty() ? null : true);

        AppDataProvider provider = AppDataProvider.Companion.getInstance();
        provider.fetchRiskApps(app);
        List<String> risk = waitFor(() -> live(provider, "riskPackagesLiveData"));
        List<String> names = new ArrayList<>();
        for (AppData data : (List<AppData>) live(provider, "installedAppsLiveData")) {
            // Each entry is keyed as the package plus a slash and the activity's simple class
            // name, matching the form used when locking above.
            names.add(data.getPkgName() + (data.getSelected() ? " locked" : ""));
        }
        // Order follows registration, the own package is skipped, and only the stored key is
        // marked as locked.
        assertEquals(List.of("com.tencent.mm/LauncherUI locked", "com.tencent.mobileqq/SplashActivity",
                "com.example.notes/Main", "com.example.sms/Inbox"), names);
        // The locked messenger is left out, so only the two unlocked ones are at risk.
        assertEquals(List.of("com.example.sms", "com.tencent.mobileqq"), risk);
    }

    @Test
    public void lockerListsAnAppWithAStyledLabelByItsText() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // A styled label replaces the plain package label, to check that the name is taken from
        // its text.
        addApp(launcher, "com.example.styled", "com.example.styled.Main").nonLocalizedLabel = new SpannableString("Styled notes");
        lockerDatabase();

        AppDataProvider provider = AppDataProvider.Companion.getInstance();
        provider.fetchInstallApps(RuntimeEnvironment.getApplication());
        // The whole list may arrive before or without the styled entry, so the lambda returns null
        // until that entry is found.
        AppData styled = waitFor(() -> {
            List<AppData> apps = live(provider, "installedAppsLiveData");
            return apps == null ? null : apps.stream().filter(a -> a.getPkgName().equals("com.example.styled/Main")).findFirst().orElse(null);
        });
        assertEquals("Styled notes", styled.getName());
    }

    /** The start builds the locker database in the background. */
    private static DatabaseModule lockerDatabase() throws InterruptedException {
        // The DAO getter throws until the background build finishes, and the catch turns that into
        // null so waitFor retries.
        DatabaseModule db = DatabaseModule.Companion.getInstance();
        waitFor(() -> {
            try {
                return db.getPatternDao();
            } catch (RuntimeException notYet) {
                return null;
            }
        });
        return db;
    }

    @Test
    public void lockerPatternsGoInASet() {
        // Two default PatternEntity objects must be equal with equal hashes, so a set keeps only
        // one.
        assertEquals(1, new HashSet<>(List.of(new PatternEntity(), new PatternEntity())).size());
    }

    @Test
    public void cleanCountersReachTheHomeFunctionList() {
        // Two additions of 3 and 2 make 5 cleaned videos, which shows as "5个" in the expected
        // list.
        ThorViewModelManager.Companion.getInstance().getViewModel().addCleanedVideoCount(3);
        ThorViewModelManager.Companion.getInstance().getViewModel().addCleanedVideoCount(2);
        Preferences.INSTANCE.putLong("count_clean_trash", 5 * 1024 * 1024);
        Preferences.INSTANCE.putLong("count_clean_wx", 1_500_000);
        Preferences.INSTANCE.putLong("count_battery", 60);
        FunctionListViewModel model = new FunctionListViewModel();
        // refresh(true) yields five rows, in the order trash size, videos, a zero count, battery
        // minutes, and messenger clean size.
        model.refresh(true);
        List<String> shown = new ArrayList<>();
        for (FuncItem item : (List<FuncItem>) live(model, "liveItems")) {
            shown.add(item.getDesc1());
        }
        assertEquals(List.of("5.0MB", "5个", "0项", "60分钟", "1.5MB"), shown);

        // Over an hour shows whole hours; the Wi-Fi row shows when asked and stays on count changes.
        Preferences.INSTANCE.putLong("count_battery", 150);
        // 150 minutes shows as whole hours: 150 / 60 gives 2, so "2小时". refresh(false) adds a
        // sixth row, which survives the later count change.
        model.refresh(false);
        // The video count goes from 5 to 6 without another refresh.
        model.addVideoCount(1);
        List<FuncItem> items = live(model, "liveItems");
        assertEquals(6, items.size());
        assertEquals("2小时", items.get(3).getDesc1());
        assertEquals("6个", items.get(1).getDesc1());
    }

    @Test
    public void rescanSortsJunkIntoTheFiveListsWithTheirIcons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        // One file per list, with sizes 10 to 50 bytes so every list can be told apart by size.
        // The five sizes sum to 150.
        write(new File(root, "Android/data/" + app.getPackageName() + "/cache/c.tmp"), 10);
        write(new File(root, "Android/data/com.gone.app/files/f.dat"), 20);
        write(new File(root, "gdtdownload/ad.bin"), 30);
        write(new File(root, "Download/old.apk"), 40);
        write(new File(root, "temp/t.tmp"), 50);

        // List order is own-package cache, ad downloads, leftovers of an uninstalled package, temp
        // files, and APKs.
        List<List<GarbageItem>> lists = new CleanViewModel2().rescanGarbage();
        assertEquals(5, lists.size());
        GarbageItem cache = lists.get(0).get(0);
        // Cache entries carry a loaded app icon instead of a resource id, so their id is 0.
        assertEquals(0, cache.getIconRes());
        assertNotNull(cache.getIcon());
        assertEquals(R.drawable.ic_ad, lists.get(1).get(0).getIconRes());
        assertEquals(R.drawable.ic_file, lists.get(2).get(0).getIconRes());
        // The 20-byte file under a package that is not installed counts as leftover data and gets
        // the file icon.
        assertEquals(20, lists.get(2).get(0).sizeInBytes());
        assertEquals(50, lists.get(3).get(0).sizeInBytes());
        assertEquals(40, lists.get(4).get(0).sizeInBytes());

        // The home card shows the scanned size once a scan has run.
        HomeGarbageViewModel home = new HomeGarbageViewModel();
        home.loadData();
        // The home card sums the last scan, 10 + 20 + 30 + 40 + 50 = 150 bytes, which is why the
        // rescan must run before loadData.
        assertEquals(Long.valueOf(150), waitFor(() -> live(home, "sizeLive")));
    }

    private static void write(File file, int size) throws Exception {
        // mkdirs is needed because none of these folders exists on the emulated storage.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
    }

    @Test
    public void copyFileCopiesBytesAndTimeAndReportsFailures() throws Exception {
        BaseSimpleActivity activity = Robolectric.buildActivity(BaseSimpleActivity.class).setup().get();
        File root = Environment.getExternalStorageDirectory();
        File source = new File(root, "DCIM/a.jpg");
        source.getParentFile().mkdirs();
        Files.write(source.toPath(), new byte[]{1, 2, 3, 4});
        // An odd timestamp makes it clear that the copy's time was taken from the source, not from
        // the clock.
        source.setLastModified(1_600_000_000_000L);
        File copy = new File(root, "Backup/b/a.jpg");
        // The destination folder does not exist yet, so the copy must create it. The size passed
        // with the source is 4, matching its byte count.
        assertTrue(FileCopyKt.copyFile(activity, new FileItem(source.getPath(), 4), new FileItem(copy.getPath(), 0)));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(copy.toPath()));
        assertEquals(source.lastModified(), copy.lastModified());

        // A size other than the source's reports a failed copy.
        assertFalse(FileCopyKt.copyFile(activity, new FileItem(source.getPath(), 5), new FileItem(copy.getPath(), 0)));
        // A folder that can't be made is told to the user.
        File blocker = new File(root, "blocked");
        // A plain file named blocked means "blocked/x" cannot be made as a folder.
        Files.write(blocker.toPath(), new byte[1]);
        assertFalse(FileCopyKt.copyFile(activity, new FileItem(source.getPath(), 4), new FileItem(blocker.getPath() + "/x/a.jpg", 0)));
        // The toast names the folder that failed, which is the parent of the target file.
        assertEquals(activity.getString(R.string.could_not_create_folder, blocker.getPath() + "/x"), ShadowToast.getTextOfLatestToast());
    }
}
