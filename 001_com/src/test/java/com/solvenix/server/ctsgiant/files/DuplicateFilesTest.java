/*
 * Drives the duplicate-file flow end to end under Robolectric. Seven files are written to external
 * storage and registered as MediaStore rows. The optimize list is then opened so the shared
 * FileDataProvider builds its duplicate groups, and the scan screen and its group detail are used
 * to delete copies. The scan activity is paused and stopped whenever the detail is in front and
 * restarted on return, and each return is checked for the selection it shows. Every check after a
 * click waits through FileManagerTest.await, because grouping and deletion finish outside the test
 * thread.
 */
package com.solvenix.server.ctsgiant.files;

import static com.solvenix.server.ctsgiant.AppTestSupport.agreePrivacy;
import static com.solvenix.server.ctsgiant.AppTestSupport.becomeVip;
import static com.solvenix.server.ctsgiant.AppTestSupport.next;
import static com.solvenix.server.ctsgiant.AppTestSupport.open;
import static com.solvenix.server.ctsgiant.files.FileManagerTest.await;
import static com.solvenix.server.ctsgiant.files.FileManagerTest.confirmDelete;
import static com.solvenix.server.ctsgiant.files.FileManagerTest.inMediaStore;
import static com.solvenix.server.ctsgiant.files.FileManagerTest.index;
import static com.solvenix.server.ctsgiant.files.FileManagerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.main.QFMainActivity;
import com.solvenix.server.ctsgiant.function.main.QFOptListActivity;
import com.solvenix.server.ctsgiant.function.phonefilemanagement.QFFmActivity;
import com.solvenix.server.ctsgiant.function.phonefilemanagement.QFRedupFilePreviewActivity;
import com.solvenix.server.ctsgiant.function.phonefilemanagement.QFRedupFileScanActivity;
import com.solvenix.server.ctsgiant.function.phonefilemanagement.control.FileDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import app.meta.DuplicateGroup;

/** The duplicate scan from the optimize list and its group detail. */
@RunWith(RobolectricTestRunner.class)
public class DuplicateFilesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes the given text as the whole file, then dates it and adds its MediaStore row through
     * FileManagerTest.index. Files written with equal text are the ones the test expects to be
     * grouped together.
     */
    private File put(String path, String content, String mime, long modified) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes());
        return index(file, mime, modified);
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 1920 so it has child views without a real
     * screen; i is a child index of that laid-out list.
     */
    private static View cell(Activity activity, int i) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    private static List<String> paths(DuplicateGroup group) {
        return group.getFiles().stream().map(f -> f.getMedium().getPath()).collect(Collectors.toList());
    }

    @Test
    public void groupsEqualContentKeepsTheOldestAndDeletesOnlyTheCopies() throws Exception {
        // The provider must be registered under the media authority before put runs, because index
        // inserts its rows through the content resolver.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Robolectric.setupContentProvider(FileManagerTest.MediaStoreStandIn.class, "media");
        long day = 86_400_000L;
        long t = 1_700_000_000_000L;
        File p2 = put("Pictures/p2.jpg", "same picture", "image/jpeg", t + day);
        File p = put("DCIM/Camera/p.jpg", "same picture", "image/jpeg", t);
        File p3 = put("Download/p3.jpg", "same picture", "image/jpeg", t + 2 * day);
        File p4 = put("Download/p4.jpg", "same picture", "image/jpeg", t + 4 * day);
        File r = put("Pictures/r.png", "diff picture", "image/png", t); // same size, other content
        File q = put("Pictures/q.png", "other picture", "image/png", t + day);
        File q2 = put("Movies/q.mp4", "other picture", "video/mp4", t + 3 * day);

        agreePrivacy();
        becomeVip();
        open(QFMainActivity.class, null).findViewById(R.id.ll_opt).performClick();
        QFOptListActivity optList = open(QFOptListActivity.class, next());
        FileDataProvider index = FileDataProvider.Companion.getInstance();
        // Waits on the FileDataProvider singleton until its duplicate groups hold at least one
        // group, before the scan screen is opened.
        await("index", () -> index.getDuplicateGroups().getValue() != null && !index.getDuplicateGroups().getValue().isEmpty());

        // The launch call is expected to start the scan screen, which is then built from next()
        // and set up.
        QFFmActivity.launch(optList, "media_type_duplicate_file", -1, optList.source);
        ActivityController<QFRedupFileScanActivity> scan = Robolectric.buildActivity(QFRedupFileScanActivity.class, next()).setup();
        QFRedupFileScanActivity screen = scan.get();
        // Two groups are expected. One holds the four 12-byte copies of "same picture" and the
        // other the two 13-byte "other picture" files; r also has 12 bytes but different text, so
        // it joins no group.
        await("groups", () -> text(screen, R.id.tv_file_video_count).equals("2组重复文件"));
        // The items are cast through List<?> because the adapter holds them untyped; each one here
        // is a DuplicateGroup.
        @SuppressWarnings("unchecked")
        List<DuplicateGroup> groups = (List<DuplicateGroup>) (List<?>) screen.getAdapter().getItems();
        // Group order is not fixed, so the four-file group is found by its size: at is its index
        // and 1 - at is the other group's.
        int at = paths(groups.get(0)).size() == 4 ? 0 : 1;
        // The files were written as p2, p, p3, p4, but the group lists them by modification time
        // (t, t + day, t + 2 days, t + 4 days), and the oldest, p, is the main path.
        assertEquals(List.of(p.getPath(), p2.getPath(), p3.getPath(), p4.getPath()), paths(groups.get(at)));
        assertEquals(p.getPath(), groups.get(at).getMainPath());
        assertEquals(List.of(q.getPath(), q2.getPath()), paths(groups.get(1 - at)));

        // The detail of one group: only the toggled copy is deleted.
        cell(screen, at).performClick();
        // The scan screen is paused and stopped while the detail is in front; the later restart,
        // start and resume bring it back to read the current selection.
        scan.pause().stop();
        QFRedupFilePreviewActivity detail = open(QFRedupFilePreviewActivity.class, next());
        // By the assertions below, cell 2 of the detail shows p2, and toggling it selects its 12
        // bytes.
        cell(detail, 2).findViewById(R.id.iv_select).performClick();
        assertEquals("12 B", text(detail, R.id.tv_file_size));
        detail.findViewById(R.id.layout_bottom).performClick();
        confirmDelete();
        // The toast reports the 12 freed bytes, and the detail is left with four items after
        // losing one cell.
        await("copy deleted", () -> "12 B 空间已经释放".equals(ShadowToast.getTextOfLatestToast())
                && ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 4);
        assertFalse(p2.exists() || inMediaStore(p2));
        assertTrue(p.exists() && p3.exists() && p4.exists());
        detail.findViewById(R.id.layout_title).performClick();
        scan.restart().start().resume();
        // Back on the scan screen nothing is selected, so the size reads 0KB and the delete bar is
        // disabled.
        assertEquals("0KB", text(screen, R.id.tv_file_size));
        assertFalse(screen.findViewById(R.id.layout_bottom).isEnabled());

        // A copy chosen in the detail is the only one "一键删除" deletes.
        cell(screen, at).performClick();
        scan.pause().stop();
        QFRedupFilePreviewActivity again = open(QFRedupFilePreviewActivity.class, next());
        // With p2 gone, cell 3 of the detail shows p4, the copy that is later expected to be the
        // only one deleted.
        cell(again, 3).findViewById(R.id.iv_select).performClick();
        again.findViewById(R.id.layout_title).performClick();
        scan.restart().start().resume();
        assertEquals("12 B", text(screen, R.id.tv_file_size));
        List<DuplicateGroup> before = index.getDuplicateGroups().getValue();
        index.loadDuplicateMd5Medias(); // the list refreshes; the choice stays deletable
        // Compares by reference: the reload must publish a new list object before the selection is
        // checked again.
        await("refreshed", () -> index.getDuplicateGroups().getValue() != before);
        assertEquals("12 B", text(screen, R.id.tv_file_size));
        assertTrue(screen.findViewById(R.id.layout_bottom).isEnabled());
        screen.findViewById(R.id.layout_bottom).performClick();
        confirmDelete();
        // Only p4 goes, which leaves both groups with two files: p with p3, and q with q2.
        await("chosen copy deleted", () -> !p4.exists() && text(screen, R.id.tv_file_size).equals("0KB")
                && screen.getAdapter().getItems().stream().allMatch(g -> ((DuplicateGroup) g).getFiles().size() == 2));
        assertTrue(p3.exists() && inMediaStore(p3));
        Thread.sleep(500); // past the delete bar's 400-ms double-tap guard

        // Selecting all groups deletes every copy but the oldest of each; then nothing is left to show.
        screen.findViewById(R.id.iv_select).performClick();
        // Selecting every group picks each copy but the oldest, so p3 at 12 bytes plus q2 at 13
        // bytes gives 25 B.
        assertEquals("25 B", text(screen, R.id.tv_file_size));
        screen.findViewById(R.id.layout_bottom).performClick();
        confirmDelete();
        // The scan screen finishes once no group has a copy left.
        await("copies deleted", screen::isFinishing);
        assertFalse(p3.exists() || q2.exists() || inMediaStore(p3) || inMediaStore(q2));
        // The oldest file of each group and the unmatched r stay both on disk and in the index.
        assertTrue(p.exists() && q.exists() && r.exists() && inMediaStore(p) && inMediaStore(r));
    }
}
