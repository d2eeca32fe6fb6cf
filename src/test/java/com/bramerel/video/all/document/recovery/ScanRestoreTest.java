/*
 * Robolectric tests walking the scan, album, file-selection and restore screens in order. Screens
 * hand their data along through the static lists of AlbumStore, and only the scan type travels as
 * the "scan_type" intent extra. setUp therefore resets that store along with remote config, and
 * sets no active network. Fixtures are real files under Robolectric's external storage with set
 * modification times. Scanning, grouping and copying finish off the main thread, so checks go
 * through waitFor, which idles the main looper until a condition holds. Analytics events are
 * checked through log lines tagged FirebaseAnalytics.
 */
package com.bramerel.video.all.document.recovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.video.all.document.recovery.activities.AlbumActivity;
import com.bramerel.video.all.document.recovery.activities.FileActivity;
import com.bramerel.video.all.document.recovery.activities.RecoverActivity;
import com.bramerel.video.all.document.recovery.activities.ScanActivity;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import model.ScanResult.ScannedFile;
import store.AlbumStore;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan -> Album -> File -> Recover on files put in Robolectric's external storage (offline: no ads). */
@RunWith(RobolectricTestRunner.class)
public class ScanRestoreTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FirebaseRemoteConfig.resetForTest();
        // No active network info makes the device read as offline for the screens under test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // AlbumStore fields are static and outlive each test, so they are reset here: files and
        // albumFiles get fresh lists, while selectedFiles is emptied in place.
        AlbumStore.files = new ArrayList<>();
        AlbumStore.albumFiles = new ArrayList<>();
        AlbumStore.selectedFiles.clear();
    }

    @Test
    public void scanCollectsTheFilesOfItsTypeAndNextOpensTheAlbums() throws Exception {
        // Two images (one .jpg, one upper-case .PNG) and one .mp3: an image scan must find exactly
        // the two images, matching extensions regardless of case and skipping the audio file.
        File a = file("DCIM/Camera/a.jpg", 1200, time(5, 10));
        file("DCIM/b.PNG", 300, time(7, 9));
        file("Music/song.mp3", 500, time(7, 9));
        ScanActivity scan = start(ScanActivity.class, "image");
        waitFor(() -> scan.getBinding().btnNext.isShown());

        assertEquals("Scan complete", scan.getBinding().txtStatus.getText().toString());
        assertEquals("Found 2 Photos", scan.getBinding().XTV.getText().toString());
        assertFalse(scan.getBinding().txtPath.isShown());
        assertEquals(2, AlbumStore.files.size());
        // Scan order is not assumed; found is the entry whose path is a's.
        ScannedFile found = AlbumStore.files.get(0).path.equals(a.getAbsolutePath()) ? AlbumStore.files.get(0) : AlbumStore.files.get(1);
        assertEquals(1200, found.size);
        // a was modified on 5 March at 10:00 but its scanned date is 5 March at 00:00: the date
        // kept is the start of the file's day.
        assertEquals(time(5, 0), found.date);

        // Next logs file_scan, opens the album screen with the same scan type and finishes the
        // scan screen.
        scan.getBinding().btnNext.performClick();
        assertTrue(logged("file_scan"));
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("image", next.getStringExtra("scan_type"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void scanFindingNothingReadsOkAndCloses() throws Exception {
        file("DCIM/a.jpg", 10, time(5, 10));
        // A document scan over a folder holding only a .jpg finds nothing. Next then reads "OK"
        // and only closes the screen, with no event and no new activity.
        ScanActivity scan = start(ScanActivity.class, "document");
        waitFor(() -> scan.getBinding().btnNext.isShown());

        assertEquals("Found 0 Documents", scan.getBinding().XTV.getText().toString());
        assertEquals("OK", scan.getBinding().btnNext.getText().toString());
        scan.getBinding().btnNext.performClick();
        assertFalse(logged("file_scan"));
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void albumsAreDaysNewestFirstWithOneAlbumPerFolderAndATapOpensThatAlbumsFiles() throws Exception {
        // One file on 4 March and four on 7 March, the latter split between two folders. Expected
        // result: two day groups newest first (2024-03-07, then 2024-03-04). The newer day gets
        // two albums, Camera with 98 + 124 = 222 bytes and WhatsApp Images with 96 + 161 = 257
        // bytes. The older day gets Camera with 50 bytes.
        ScannedFile blue = new ScannedFile("/s/DCIM/Camera/blue.png", 50, time(4, 0));
        ScannedFile red = new ScannedFile("/s/DCIM/Camera/red.png", 98, time(7, 0));
        ScannedFile green = new ScannedFile("/s/DCIM/Camera/green.png", 124, time(7, 0));
        ScannedFile img1 = new ScannedFile("/s/WhatsApp/Media/WhatsApp Images/IMG-1.png", 96, time(7, 0));
        ScannedFile img2 = new ScannedFile("/s/WhatsApp/Media/WhatsApp Images/IMG-2.png", 161, time(7, 0));
        AlbumStore.files = new ArrayList<>(Arrays.asList(blue, red, green, img1, img2));
        AlbumActivity album = start(AlbumActivity.class, "image");
        RecyclerView groups = album.getBinding().recyclerView;
        // Waits for both day groups to be laid out, since the grouping result arrives
        // asynchronously.
        waitFor(() -> groups.getAdapter() != null && groups.getChildCount() == 2);

        assertEquals("2024-03-07", ((TextView) groups.getChildAt(0).findViewById(R.id.txt_date)).getText().toString());
        assertEquals("2024-03-04", ((TextView) groups.getChildAt(1).findViewById(R.id.txt_date)).getText().toString());
        RecyclerView grid = groups.getChildAt(0).findViewById(R.id.rec_album);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Camera 2 Photos 222 Bytes", "WhatsApp Images 2 Photos 257 Bytes"), Arrays.asList(cell(grid, 0), cell(grid, 1)));
        assertEquals("Camera 1 Photos 50 Bytes", cell(groups.getChildAt(1).findViewById(R.id.rec_album), 0));
        // allAlbums holds one album per folder per day, so Camera counts twice: 3 in all.
        assertEquals(3, AlbumStore.allAlbums.size());

        // Tapping the WhatsApp Images cell puts exactly its files, in order, into albumFiles, and
        // the file screen it opens takes its title from that folder's name.
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(FileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("image", next.getStringExtra("scan_type"));
        assertEquals(Arrays.asList(img1, img2), AlbumStore.albumFiles);
        FileActivity files = Robolectric.buildActivity(FileActivity.class, next).setup().get();
        assertEquals("WhatsApp Images", files.getBinding().txtTitle.getText().toString());
    }

    /**
     * Joins a grid cell's name, count and size texts with spaces. index is a child index in layout
     * order, so the cell must be on screen.
     */
    private static String cell(RecyclerView grid, int index) {
        View row = grid.getChildAt(index);
        return ((TextView) row.findViewById(R.id.txt_name)).getText() + " " + ((TextView) row.findViewById(R.id.txt_count)).getText()
                + " " + ((TextView) row.findViewById(R.id.txt_size)).getText();
    }

    @Test
    public void fileChecksEnableRestoreSelectAllTogglesAndBackClears() throws Exception {
        // Two images in one folder; sizes and dates do not matter here, only selection.
        AlbumStore.albumFiles = new ArrayList<>(Arrays.asList(
                new ScannedFile("/s/DCIM/Camera/a.jpg", 1, 0), new ScannedFile("/s/DCIM/Camera/b.jpg", 2, 0)));
        FileActivity files = start(FileActivity.class, "image");
        shadowOf(getMainLooper()).idle();
        RecyclerView list = files.getBinding().recyclerView;
        View restore = files.getBinding().btnRestore;
        MaterialCheckBox all = files.getBinding().chkAll;
        assertEquals("Camera", files.getBinding().txtTitle.getText().toString());
        // Image files show in a three-column grid; the audio test below expects a plain list
        // instead.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertFalse(restore.isEnabled());

        // Checking chkAll selects both files: selectedFiles gets both and each file's own selected
        // flag is set. Unchecking undoes both.
        all.setChecked(true);
        waitFor(() -> restore.isEnabled() && AlbumStore.selectedFiles.size() == 2 && AlbumStore.albumFiles.get(1).selected);
        all.setChecked(false);
        waitFor(() -> !restore.isEnabled() && AlbumStore.selectedFiles.isEmpty() && !AlbumStore.albumFiles.get(1).selected);
        // A row tap selects just that file, so selectedFiles equals the first element of
        // albumFiles.
        list.getChildAt(0).performClick();
        waitFor(restore::isEnabled);
        assertEquals(AlbumStore.albumFiles.subList(0, 1), AlbumStore.selectedFiles);
        all.setChecked(true);
        waitFor(() -> AlbumStore.selectedFiles.size() == 2);
        // After check-all, unchecking both rows one by one disables restore and unchecks chkAll:
        // the check-all box follows the rows' state.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        waitFor(() -> !restore.isEnabled() && !all.isChecked());

        list.getChildAt(1).performClick();
        waitFor(restore::isEnabled);
        // The on-screen back button finishes the screen and clears the selection, both the
        // per-file flags and selectedFiles.
        files.getBinding().btnBack.performClick();
        assertTrue(files.isFinishing());
        assertFalse(AlbumStore.albumFiles.get(1).selected);
        assertTrue(AlbumStore.selectedFiles.isEmpty());

        FileActivity again = start(FileActivity.class, "image");
        shadowOf(getMainLooper()).idle();
        again.getBinding().recyclerView.getChildAt(0).performClick();
        waitFor(again.getBinding().btnRestore::isEnabled);
        // The system back path through the back-pressed dispatcher clears the selection the same
        // way.
        again.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(again.isFinishing());
        assertFalse(AlbumStore.albumFiles.get(0).selected);
        assertTrue(AlbumStore.selectedFiles.isEmpty());
    }

    @Test
    public void restoreCopiesTheCheckedFilesIntoRecoveryAndOkClosesWithTheSelectionCleared() throws Exception {
        File song = file("Music/song.mp3", 700, time(5, 10));
        AlbumStore.albumFiles = new ArrayList<>(Arrays.asList(new ScannedFile(song.getAbsolutePath(), 700, 0)));
        FileActivity files = start(FileActivity.class, "audio");
        shadowOf(getMainLooper()).idle();
        assertFalse(files.getBinding().recyclerView.getLayoutManager() instanceof GridLayoutManager);
        files.getBinding().recyclerView.getChildAt(0).performClick();
        waitFor(files.getBinding().btnRestore::isEnabled);
        files.getBinding().btnRestore.performClick();
        // Restore logs restore_file, starts the recover screen and finishes the file screen
        // (checked below).
        assertTrue(logged("restore_file"));
        Intent next = shadowOf(files).getNextStartedActivity();
        assertEquals(RecoverActivity.class.getName(), next.getComponent().getClassName());

        // The recover screen is built from the intent the file screen started, so it gets the same
        // scan type.
        RecoverActivity recover = Robolectric.buildActivity(RecoverActivity.class, next).setup().get();
        assertEquals("Restoring Audios", recover.getBinding().title.getText().toString());
        assertFalse(recover.getBinding().btnOk.isShown());
        // Advances the main looper's clock by 3 s before polling, so timed posts on the recover
        // screen run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> recover.getBinding().btnOk.isShown());
        // The copy lands in Downloads/Recovery/Audio under the same name and with all 700 bytes;
        // the counter reads "(1/1)".
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Recovery/Audio/song.mp3");
        assertEquals(700, copy.length());
        assertEquals("(1/1)", recover.getBinding().count.getText().toString());
        assertTrue(files.isFinishing());

        // OK closes the recover screen and empties selectedFiles.
        recover.getBinding().btnOk.performClick();
        assertTrue(recover.isFinishing());
        assertTrue(AlbumStore.selectedFiles.isEmpty());
    }

    @Test
    public void backOnTheRestoreScreenCancelsTheCopy() throws Exception {
        File doc = file("Docs/a.pdf", 5, time(5, 10));
        // The recover screen reads what to copy straight from selectedFiles, so no earlier screen
        // is needed here.
        AlbumStore.selectedFiles.add(new ScannedFile(doc.getAbsolutePath(), 5, 0));
        RecoverActivity recover = start(RecoverActivity.class, "document");
        // Back right after start; the 4 s of looper time and 200 ms of real time give any running
        // copy the chance to finish before the checks. No Recovery folder must exist afterwards,
        // and the selection must be cleared.
        recover.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        Thread.sleep(200);

        assertTrue(recover.isFinishing());
        assertTrue(AlbumStore.selectedFiles.isEmpty());
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Recovery").exists());
    }

    private static boolean logged(String event) {
        // Substring match on any message logged under the FirebaseAnalytics tag, so an event
        // counts whatever its parameters.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains(event));
    }

    private <T extends Activity> T start(Class<T> type, String scanType) {
        // setup() takes the activity through create, start, resume and visible with the scan_type
        // extra set.
        return Robolectric.buildActivity(type, new Intent(app, type).putExtra("scan_type", scanType)).setup().get();
    }

    private static File file(String path, int size, long modified) throws Exception {
        // path is relative to the external storage root, e.g. "Music/song.mp3".
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[size]);
        // The scanned date comes from this timestamp, so a failed setLastModified must fail the
        // test here.
        assertTrue(f.setLastModified(modified));
        return f;
    }

    /** A local time on a day of March 2024. */
    private static long time(int day, int hour) {
        // clear() drops the current time's seconds and milliseconds, so equal arguments always
        // give equal values; time(7, 0) is midnight on 7 March 2024, local time.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, day, hour, 0);
        return c.getTimeInMillis();
    }

    /** The scan, grouping, check and copy run on coroutine dispatchers: idle the main looper until done (bounded). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of idling plus 10 ms sleep, about 3 s. The final idle runs anything
        // posted at the end, and the assert turns a timeout into a failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
