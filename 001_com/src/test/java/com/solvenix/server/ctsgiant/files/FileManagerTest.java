/*
 * Checks the file manager on Robolectric against MediaStoreStandIn, an in-memory SQLite table of
 * files registered under the media authority. The put and index helpers write files to external
 * storage and add their rows, so the app's index can fill the optimize list, the per-folder image
 * tabs, the preview, and the audio and video lists. The static helpers index, inMediaStore, await,
 * text and confirmDelete are shared with DuplicateFilesTest. Each step after a click waits through
 * await, which alternates sleeping and idling the main looper until background indexing and
 * deletes have settled. A second test checks that FMFileProvider turns storage files into content
 * URIs.
 */
package com.solvenix.server.ctsgiant.files;

import static com.solvenix.server.ctsgiant.AppTestSupport.agreePrivacy;
import static com.solvenix.server.ctsgiant.AppTestSupport.becomeVip;
import static com.solvenix.server.ctsgiant.AppTestSupport.next;
import static com.solvenix.server.ctsgiant.AppTestSupport.nextName;
import static com.solvenix.server.ctsgiant.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.google.android.material.tabs.TabLayout;
import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.main.QFMainActivity;
import com.solvenix.server.ctsgiant.function.main.QFOptListActivity;
import com.solvenix.server.ctsgiant.function.phonefilemanagement.FMFileProvider;
import com.solvenix.server.ctsgiant.function.phonefilemanagement.QFFmActivity;
import com.solvenix.server.ctsgiant.function.phonefilemanagement.QFPhoneFilePreviewActivity;
import com.solvenix.server.ctsgiant.function.phonefilemanagement.control.FileDataProvider;
import com.solvenix.server.ctsgiant.function.vip.GetVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.bootstrap.AppGlobals;
import app.meta.DuplicateFile;

/**
 * The file manager from the optimize list: the media index, the image, video and audio lists
 * (tabs per top folder, select, delete) and the preview pager. One test: the index lives once per JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

    /** The device's MediaStore: one table of files, read per kind through the media URIs. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * A single in-memory table serves every media kind; it lives as long as this provider
         * instance.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The columns match what index writes: _size in bytes, date_modified in seconds and
            // datetaken in milliseconds.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, _size INTEGER,"
                    + " date_modified INTEGER, datetaken INTEGER, _display_name TEXT, title TEXT)");
            return true;
        }

        private static String where(Uri uri, String selection) {
            String kind = uri.getPathSegments().get(1); // images, video, audio or file
            String where = kind.equals("file") ? "1" : "mime_type LIKE '" + (kind.equals("images") ? "image" : kind) + "/%'";
            return selection == null ? where : where + " AND (" + selection + ")";
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            return db.query("files", columns, where(uri, selection), args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the request URI with the new row id appended, as a MediaStore insert does.
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes pass through the same kind filter, so a delete on an image URI only removes
            // rows whose mime type starts with image.
            return db.delete("files", where(uri, selection), args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Creates a file of exactly size bytes that starts with up to size bytes of the path text;
     * setLength then extends it to size. For example, DCIM/Camera/a.jpg at 10 bytes keeps only its
     * first 10 path characters.
     */
    private File put(String path, long size, String mime, long modified) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.write(path.getBytes(), 0, (int) Math.min(size, path.length()));
            out.setLength(size);
        }
        return index(file, mime, modified);
    }

    /** Dates the file and adds its MediaStore row, as the phone's media scanner does. */
    static File index(File file, String mime, long modified) {
        file.setLastModified(modified);
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("mime_type", mime);
        row.put("_size", file.length());
        // MediaStore keeps date_modified in seconds, so the millisecond time is divided by 1000;
        // datetaken stays in milliseconds.
        row.put("date_modified", modified / 1000);
        row.put("datetaken", modified);
        row.put("_display_name", file.getName());
        // The title is the name up to its first dot, so s.mp3 gives s.
        row.put("title", file.getName().replaceFirst("\\..*", ""));
        // Inserts through the content resolver, so the row lands in whichever provider holds the
        // media authority, and that provider must already be registered.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
        return file;
    }

    /**
     * Uses the file URI, which the provider does not filter by kind, so any mime type counts; the
     * result is true only when exactly one row has that path.
     */
    static boolean inMediaStore(File file) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Files.getContentUri("external"), null, "_data = ?", new String[] {file.getPath()}, null)) {
            return c.getCount() == 1;
        }
    }

    /**
     * Polls up to 400 times. Each round is a 30 ms sleep for background threads plus 50 ms of
     * main-looper time for posted work, about 12 s of wall time at most. It then fails with the
     * given label if the condition still does not hold, and idles 150 ms more so work posted right
     * after the condition can finish.
     */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(what, done.getAsBoolean());
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Collects tab titles as a set so checks ignore tab order; each title joins a folder name with
     * its total size, as in DCIM(30 B).
     */
    private static HashSet<String> tabs(Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        HashSet<String> titles = new HashSet<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    /**
     * Matches by tag rather than by title, because titles change with the sizes shown in them.
     */
    private static void selectTab(Activity activity, String tag) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tag.equals(tabs.getTabAt(i).getTag())) {
                tabs.getTabAt(i).select();
            }
        }
    }

    /** The i-th shown file cell and, through the list's own adapter, the file it shows. */
    private static View cell(Activity activity, int i) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    /**
     * Reads the file of adapter item i directly, whatever views are laid out; the items are
     * expected to be DuplicateFile instances.
     */
    private static File file(Activity activity, int i) {
        List<?> items = ((MultiTypeAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter()).getItems();
        return new File(((DuplicateFile) items.get(i)).getMedium().getPath());
    }

    /**
     * Confirms the most recently shown dialog, which each delete click is expected to open.
     */
    static void confirmDelete() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void optimizeListIndexesMediaAndManagesImagesVideosAndAudio() throws Exception {
        // Registered before put, because index inserts its rows through the content resolver.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        long day = 86_400_000L;
        long t = 1_700_000_000_000L;
        // Six images, 210 bytes in all: under DCIM, a and b make 30; under Pictures, c, d and f
        // make 130; and e at the root is 50. Each is one day newer than the one before.
        put("DCIM/Camera/a.jpg", 10, "image/jpeg", t);
        put("DCIM/b.jpg", 20, "image/jpeg", t + day);
        put("Pictures/c.png", 30, "image/png", t + 2 * day);
        put("Pictures/Shots/d.png", 40, "image/png", t + 3 * day);
        put("e.jpg", 50, "image/jpeg", t + 4 * day);
        put("Pictures/f.png", 60, "image/png", t + 5 * day);
        // 11 × 1024 × 1024 bytes, shown later as 11 MB; it is the only file the big-file list is
        // expected to hold.
        File video = put("Movies/v.mp4", 11 * 1024 * 1024, "video/mp4", t);
        File song = put("Music/s.mp3", 7, "audio/mpeg", t);

        // The Android folder was scanned a moment ago: its two-hourly rescan doesn't rebuild the lists mid-test.
        AppGlobals.appStorage.edit().putLong("last_scan_android_dir", System.currentTimeMillis()).commit();
        agreePrivacy();
        open(QFMainActivity.class, null).findViewById(R.id.ll_opt).performClick();
        ActivityController<QFOptListActivity> optListPage = Robolectric.buildActivity(QFOptListActivity.class, next()).setup();
        QFOptListActivity optList = optListPage.get();
        optList.findViewById(R.id.tv_file_photo).performClick();
        // Without VIP, tapping the photo entry leads to GetVipActivity instead of the file list.
        assertEquals(GetVipActivity.class.getName(), nextName());

        // Storage granted in the system settings; back on the list, the index starts and its lists reach the list's sizes.
        becomeVip();
        optListPage.pause().stop();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        optListPage.restart().start().resume();
        // The optimize list's sizes must reach the totals put wrote: 210 image bytes, the video's
        // length and 7 audio bytes.
        await("index", () -> optList.imageSize == 210 && optList.videoSize == video.length() && optList.audioSize == 7);
        FileDataProvider index = FileDataProvider.Companion.getInstance();
        await("big files", () -> index.getBigDataFiles().getValue() != null && index.getBigDataFiles().getValue().size() == 1);
        assertEquals(video.getPath(), index.getBigDataFiles().getValue().get(0).getPath());

        // Images open in tabs per top folder, subfolders and all; root files under "其他".
        optList.findViewById(R.id.tv_file_photo).performClick();
        ActivityController<QFFmActivity> images = Robolectric.buildActivity(QFFmActivity.class, next()).setup();
        QFFmActivity fm = images.get();
        // d sits in Pictures/Shots and a in DCIM/Camera, yet each counts toward its top folder's
        // tab.
        await("tabs", () -> tabs(fm).equals(new HashSet<>(List.of("全部(210 B)", "DCIM(30 B)", "Pictures(130 B)", "其他(50 B)")))
                && text(fm, R.id.tv_file_counts).equals("共6张图片"));

        // The preview opens at the tapped file; the selected page's file is deleted.
        File third = file(fm, 2);
        long thirdSize = third.length();
        cell(fm, 2).performClick();
        images.pause().stop();
        QFPhoneFilePreviewActivity preview = open(QFPhoneFilePreviewActivity.class, next());
        // The counter is one-based (3 of 6), while the pager's current item is zero-based (2).
        assertEquals("3/6", text(preview, R.id.tv_count));
        assertEquals(2, preview.viewPager.getCurrentItem());
        // In the preview this selects only the current page's file, so the label shows one
        // selected item.
        preview.findViewById(R.id.ll_select_all).performClick();
        assertEquals("已选择1项", text(preview, R.id.tv_had_choose));
        preview.findViewById(R.id.ll_delete).performClick();
        confirmDelete();
        await("preview closes", preview::isFinishing);
        assertFalse(third.exists() || inMediaStore(third));
        assertEquals(thirdSize + " B 空间已经释放", ShadowToast.getTextOfLatestToast());
        // Restarting the list screen must make it show five images and a total of 210 minus the
        // deleted file's size.
        images.restart().start().resume();
        await("list refreshed", () -> text(fm, R.id.tv_file_counts).equals("共5张图片")
                && tabs(fm).contains("全部(" + (210 - thirdSize) + " B)"));

        // Only the selected file goes, also after a look at another file in the preview.
        long pictures = 130 - (third.getParent().contains("Pictures") ? thirdSize : 0);
        selectTab(fm, "Pictures");
        RecyclerView list = fm.findViewById(R.id.recycler_view);
        int shown = list.getAdapter().getItemCount();
        File chosen = file(fm, 0);
        long chosenSize = chosen.length();
        // The first cell's checkbox selects its file; tapping the second cell then opens the
        // preview, which is left with back and no change.
        cell(fm, 0).findViewById(R.id.iv_select).performClick();
        cell(fm, 1).performClick();
        images.pause().stop();
        open(QFPhoneFilePreviewActivity.class, next()).findViewById(R.id.iv_back).performClick();
        images.restart().start().resume();
        assertEquals(shown, list.getAdapter().getItemCount());
        // The selection survives the preview visit, so the shown size is still only the chosen
        // file's.
        assertEquals(chosenSize + " B", text(fm, R.id.tv_size));
        fm.findViewById(R.id.ll_delete).performClick();
        confirmDelete();
        // The pattern accepts the size with or without a space before the freed-space text.
        await("freed", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches(chosenSize + " B ?空间已经释放"));
        assertFalse(chosen.exists() || inMediaStore(chosen));
        assertEquals(shown - 1, list.getAdapter().getItemCount());
        assertTrue(file(fm, 0).exists());
        // Both the all-files tab and the Pictures tab drop by the chosen file's size.
        assertTrue(tabs(fm).containsAll(List.of("全部(" + (210 - thirdSize - chosenSize) + " B)", "Pictures(" + (pictures - chosenSize) + " B)")));

        // Videos show in the same list; audio too, and deleting all of a type closes its list.
        optList.findViewById(R.id.tv_file_video).performClick();
        QFFmActivity videos = open(QFFmActivity.class, next());
        // The 11 × 1024 × 1024-byte video is labelled 11 MB.
        await("videos", () -> tabs(videos).contains("全部(11 MB)") && text(videos, R.id.tv_file_counts).equals("共1个视频"));
        optList.findViewById(R.id.tv_file_music).performClick();
        QFFmActivity audio = open(QFFmActivity.class, next());
        await("audio", () -> text(audio, R.id.tv_file_counts).equals("共1个音频"));
        // Selecting all picks the only audio file, so the shown size is its 7 bytes.
        audio.findViewById(R.id.ll_select_all).performClick();
        assertEquals("7 B", text(audio, R.id.tv_size));
        audio.findViewById(R.id.ll_delete).performClick();
        confirmDelete();
        await("audio closes", audio::isFinishing);
        // Once its type has no files left, the audio list closes with a toast.
        assertTrue(ShadowToast.showedToast("无此类型文件"));
        assertFalse(song.exists() || inMediaStore(song));
    }

    @Test
    public void fileProviderServesStorageFilesThroughFmPaths() throws Exception {
        // Writes a six-byte file under DCIM for the provider to serve.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/x.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), "pixels".getBytes());
        String authority = "com.solvenix.server.ctsgiant.fileprovider";
        // The manifest must map this authority to FMFileProvider.
        assertEquals(FMFileProvider.class.getName(), app.getPackageManager().resolveContentProvider(authority, 0).name);
        Uri uri = FileProvider.getUriForFile(app, authority, photo);
        // The URI is built from the authority, the external path name and the file's path below
        // external storage.
        assertEquals("content://" + authority + "/external/DCIM/x.jpg", uri.toString());
        // Querying with no projection returns FileProvider's default columns: the display name and
        // the size, 6 bytes for "pixels".
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("x.jpg", c.getString(c.getColumnIndexOrThrow("_display_name")));
            assertEquals(6, c.getLong(c.getColumnIndexOrThrow("_size")));
        }
    }
}
