/*
 * Robolectric tests for a screen that sums the sizes of four WhatsApp media folders and for the
 * detail screen that lists, selects and deletes one folder's files. setUp writes two images of 300
 * and 200 bytes, an empty Sent subfolder and a 1500-byte video. Each test then drives an activity
 * and waits on a condition with RestoredTest.waitFor, because the sizes and lists appear only
 * after the activities load them.
 */
package com.bramerel.video.all.document.recovery;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bramerel.video.all.document.recovery.activities.WhatsJunkActivity;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkDetailActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import app.recovery.ui.FileAdapter;

import static com.bramerel.video.all.document.recovery.RestoredTest.waitFor;
import static com.bramerel.video.all.document.recovery.RestoredTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WhatsJunkTest {
    /**
     * The two image files, kept so the delete test can tell the removed file from the one that
     * must survive.
     */
    private File a, b;

    /**
     * Builds the folder path under the external storage root, so each test writes where both
     * activities look; folder is a subfolder name such as "WhatsApp Images".
     */
    static String media(String folder) {
        return Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/" + folder;
    }

    @Before
    public void setUp() throws IOException {
        FirebaseRemoteConfig.resetForTest();
        // 300 plus 200 bytes gives the "500 Bytes" photo total asserted in the first test.
        a = write(media("WhatsApp Images"), "a.jpg", 300);
        b = write(media("WhatsApp Images"), "b.jpg", 200);
        // The image folder gains an empty subfolder, yet the detail list still expects exactly 2
        // rows, so subfolders must not become rows.
        new File(media("WhatsApp Images"), "Sent").mkdirs();
        // The expected "1.50 KB" follows from 1500 / 1000; a divisor of 1024 would give 1.46.
        write(media("WhatsApp Video"), "v.mp4", 1500);
    }

    /**
     * Opens the detail screen for one file type, always with the images title, and returns only
     * after an adapter exists and is attached to the RecyclerView, so callers can read rows at
     * once.
     */
    private static WhatsJunkDetailActivity detail(String type) throws InterruptedException {
        Intent intent = new Intent().putExtra("file_type", type).putExtra("title", "WhatsApp Images");
        WhatsJunkDetailActivity activity = Robolectric.buildActivity(WhatsJunkDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter != null && activity.getBinding().rec.getAdapter() != null);
        return activity;
    }

    /**
     * The cast holds only for image rows; findViewHolderForAdapterPosition returns null when that
     * position has not been laid out.
     */
    private static FileAdapter.FileImageViewHolder row(WhatsJunkDetailActivity activity, int position) {
        return (FileAdapter.FileImageViewHolder) activity.getBinding().rec.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void sizesOfTheFourFoldersAreShownAndRecomputedOnResume() throws Exception {
        // setup() runs create, start and resume, but the sizes arrive later, so all four labels
        // are polled together.
        ActivityController<WhatsJunkActivity> controller = Robolectric.buildActivity(WhatsJunkActivity.class).setup();
        WhatsJunkActivity activity = controller.get();
        waitFor(() -> "500 Bytes".equals(activity.getBinding().txtPhotoSize.getText().toString())
                && "1.50 KB".equals(activity.getBinding().txtVideoSize.getText().toString())
                && "0 Bytes".equals(activity.getBinding().txtAudioSize.getText().toString())
                && "0 Bytes".equals(activity.getBinding().txtDocSize.getText().toString()));

        // A document appears only after the first sums, so the new "42 Bytes" can come only from
        // recomputing on resume.
        write(media("WhatsApp Documents"), "d.pdf", 42);
        controller.pause().resume();
        waitFor(() -> "42 Bytes".equals(activity.getBinding().txtDocSize.getText().toString()));

        activity.getBinding().btnBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachCardOpensTheDetailOfItsTypeWithItsTitle() {
        WhatsJunkActivity activity = Robolectric.buildActivity(WhatsJunkActivity.class).setup().get();
        View[] cards = {activity.getBinding().btnPhotos, activity.getBinding().btnVideos,
                activity.getBinding().btnAudios, activity.getBinding().btnDocs};
        String[] types = {"image", "video", "audio", "doc"};
        String[] titles = {"WhatsApp Images", "WhatsApp Videos", "WhatsApp Audios", "WhatsApp Documents"};
        // Robolectric's getNextStartedActivity removes the intent it returns, so each pass reads
        // only the intent its own card started.
        for (int i = 0; i < 4; i++) {
            cards[i].performClick();
            // Runs the work the click posted to the main looper before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(WhatsJunkDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("file_type"));
            assertEquals(titles[i], next.getStringExtra("title"));
        }
    }

    @Test
    public void detailListsTheFolderAndChecksAndSelectsAll() throws InterruptedException {
        WhatsJunkDetailActivity activity = detail("image");
        assertEquals("WhatsApp Images", activity.getBinding().txtTitle.getText().toString());
        // Accepts INVISIBLE as well as GONE once loading has finished.
        assertTrue(activity.getBinding().progress.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, activity.getBinding().txtNoData.getVisibility());
        assertEquals(2, activity.adapter.getItemCount());
        assertFalse(activity.getBinding().btnDelete.isEnabled());

        // Tapping a row's card selects one file, and a non-empty selection enables delete.
        row(activity, 0).binding.cardView.performClick();
        assertEquals(1, activity.selectedFiles.size());
        assertTrue(activity.getBinding().btnDelete.isEnabled());

        // The first tap selects every row and the second clears them; the checkbox states are
        // polled because the rows are redrawn after the tap.
        activity.getBinding().chkAll.performClick();
        waitFor(() -> row(activity, 1).binding.checkBox.isChecked());
        assertEquals(2, activity.selectedFiles.size());
        activity.getBinding().chkAll.performClick();
        waitFor(() -> !row(activity, 0).binding.checkBox.isChecked());
        assertTrue(activity.selectedFiles.isEmpty());
        assertFalse(activity.getBinding().btnDelete.isEnabled());

        // setUp writes no audio files, so this list is empty and the no-data text shows.
        WhatsJunkDetailActivity audios = detail("audio");
        assertEquals(0, audios.adapter.getItemCount());
        assertEquals(View.VISIBLE, audios.getBinding().txtNoData.getVisibility());
    }

    @Test
    public void rowsOfTheOtherTypesCheckThroughTheirOwnListeners() throws Exception {
        // Gives the audio and document folders one file each, so every non-image type has a row at
        // position 0; the video comes from setUp.
        write(media("WhatsApp Audio"), "s.opus", 5);
        write(media("WhatsApp Documents"), "d.pdf", 5);
        for (String type : new String[] {"video", "audio", "doc"}) {
            WhatsJunkDetailActivity activity = detail(type);
            // These rows are not image holders, so the test clicks the whole item view and reads
            // its chk checkbox.
            View row = activity.getBinding().rec.findViewHolderForAdapterPosition(0).itemView;
            row.performClick();
            assertTrue(type, ((android.widget.CheckBox) row.findViewById(R.id.chk)).isChecked());
            assertEquals(type, 1, activity.selectedFiles.size());
            assertTrue(activity.getBinding().btnDelete.isEnabled());
        }
    }

    @Test
    public void deleteAsksThenDeletesOnlyTheCheckedFiles() throws InterruptedException {
        WhatsJunkDetailActivity activity = detail("image");
        row(activity, 0).binding.cardView.performClick();
        // Which image lands at position 0 depends on the adapter's order, so the target comes from
        // the selection rather than from a or b.
        File target = new File(activity.selectedFiles.get(0).path);
        File other = target.equals(a) ? b : a;

        activity.getBinding().btnDelete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(target.exists());

        activity.getBinding().btnDelete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast is polled because the deletion finishes after the click; afterwards one row
        // remains, the selection is empty and delete is disabled again.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(target.exists());
        assertTrue(other.exists());
        assertEquals(1, activity.adapter.getItemCount());
        assertFalse(activity.getBinding().btnDelete.isEnabled());
        assertTrue(activity.selectedFiles.isEmpty());
    }
}
