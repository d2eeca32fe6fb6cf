/*
 * Robolectric tests of the restored-files screen, a four-tab pager with one list fragment per
 * media type. Before each test, remote config is reset and two photo fixtures are written to the
 * photos folder. Each test builds the activity and waits through page until a page fragment is
 * attached and done loading. It then clicks tabs, rows, select-all and delete, and checks the
 * fragment's selection, its views and the files on disk. Work finishes off the main thread, so
 * every check after an action goes through waitFor, which keeps idling the main looper until a
 * condition holds.
 */
package com.bramerel.video.all.document.recovery;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.video.all.document.recovery.activities.RestoredActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import ads2.AppUtils;
import app.dialog.LoadingDialog;
import app.recovery.ui.FileAdapter;
import app.recovery.ui.MediaAdapter;
import app.restored.RestoredFragment;
import model.MediaItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RestoredTest {
    /**
     * Photo fixtures recreated before each test: a is 10 bytes and b is 1500 bytes, so the photos
     * page has two rows whose sizes render differently and the delete test can tell the removed
     * file from the kept one.
     */
    private File a, b;

    @Before
    public void setUp() throws IOException {
        // Runs first so each test starts from reset remote-config state rather than values left by
        // an earlier test.
        FirebaseRemoteConfig.resetForTest();
        // Both files go into the folder the photos page (pager position 0) lists; an existing file
        // of the same name is overwritten.
        a = write(AppUtils.getPhotosDir(), "a.jpg", 10);
        b = write(AppUtils.getPhotosDir(), "b.jpg", 1500);
    }

    /**
     * Creates the parent folders first, since a type's folder may not exist yet in Robolectric's
     * storage, then fills the file with size zero bytes; used by the other-types test for the
     * video, audio and document folders too.
     */
    static File write(String dir, String name, int size) throws IOException {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Background jobs run on Dispatchers.IO/Default: idle the main looper until the result shows. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Bounded poll: at most 250 rounds of idling plus 20 ms sleep, about 5 s, before giving
        // up.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after the loop runs anything posted while the last check turned true; the
        // assert turns a timeout into a test failure instead of a hang.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * The page fragment is looked up by the tag "f" + position, waiting first until it is
     * attached. Then it waits for its adapter to be set and its progress view to stop being
     * visible, so the list is loaded when it returns.
     */
    private static RestoredFragment page(RestoredActivity activity, int position) throws InterruptedException {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + position) != null);
        RestoredFragment fragment = (RestoredFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + position);
        waitFor(() -> fragment.restoredAdapter != null && fragment.binding.rec.getAdapter() != null
                && fragment.binding.progress.getVisibility() != View.VISIBLE);
        return fragment;
    }

    /**
     * Returns null for a row that is not laid out; the cast assumes the photos list binds
     * ImageViewHolder rows.
     */
    private static MediaAdapter.ImageViewHolder row(RestoredFragment fragment, int position) {
        return (MediaAdapter.ImageViewHolder) fragment.binding.rec.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void tabsFollowThePagerAndBackCloses() throws InterruptedException {
        RestoredActivity activity = Robolectric.buildActivity(RestoredActivity.class).setup().get();
        // Four tabs, the fourth (index 3) labelled Documents.
        assertEquals(4, activity.binding.tabLayout.getTabCount());
        assertEquals("Documents", activity.binding.tabLayout.getTabAt(3).getText().toString());

        // Tab to pager: selecting tab 2 moves the pager to item 2, whose fragment's mediaType is
        // "audio".
        activity.binding.tabLayout.getTabAt(2).select();
        assertEquals(2, activity.binding.viewPager.getCurrentItem());
        RestoredFragment audios = page(activity, 2);
        assertEquals("audio", audios.mediaType);

        // Pager to tab: moving the pager without animation must select the matching tab.
        activity.binding.viewPager.setCurrentItem(1, false);
        assertEquals(1, activity.binding.tabLayout.getSelectedTabPosition());

        activity.binding.btnBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageListsItsRestoreFolderOrTheNoDataText() throws InterruptedException {
        // Clears logs so the screen_view check below only sees events from this activity.
        ShadowLog.clear();
        RestoredActivity activity = Robolectric.buildActivity(RestoredActivity.class).setup().get();
        RestoredFragment photos = page(activity, 0);
        assertEquals(2, photos.binding.rec.getAdapter().getItemCount());
        assertEquals(View.GONE, photos.binding.txtNoData.getVisibility());
        String rows = row(photos, 0).binding.nameText.getText() + " " + row(photos, 0).binding.sizeText.getText()
                + " " + row(photos, 1).binding.nameText.getText() + " " + row(photos, 1).binding.sizeText.getText();
        // Row order is not assumed, so the four texts are joined and searched; 10 bytes reads "10
        // Bytes" and 1500 bytes reads "1.50 KB". The joined text is the failure message, showing
        // what was rendered.
        assertTrue(rows, rows.contains("a.jpg 10 Bytes") && rows.contains("b.jpg 1.50 KB"));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains("screen_view")));

        activity.binding.viewPager.setCurrentItem(1, false);
        RestoredFragment videos = page(activity, 1);
        // No video files exist in this test, so the empty page shows the no-data text and hides
        // the delete button.
        assertEquals(0, videos.binding.rec.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, videos.binding.txtNoData.getVisibility());
        assertEquals(View.GONE, videos.binding.btnDelete.getVisibility());
    }

    @Test
    public void checkingEnablesDeleteAndSelectAllTogglesEveryItem() throws InterruptedException {
        RestoredActivity activity = Robolectric.buildActivity(RestoredActivity.class).setup().get();
        RestoredFragment photos = page(activity, 0);
        assertFalse(photos.binding.btnDelete.isEnabled());
        // A card tap toggles one item: the first tap adds it to selectedItems and enables delete,
        // the second removes it and disables delete.
        row(photos, 0).binding.cardView.performClick();
        assertEquals(1, photos.selectedItems.size());
        assertTrue(photos.binding.btnDelete.isEnabled());
        row(photos, 0).binding.cardView.performClick();
        assertTrue(photos.selectedItems.isEmpty());
        assertFalse(photos.binding.btnDelete.isEnabled());

        // txtSelectAll checks every row; the wait is on the last row's box before the selection
        // count is checked.
        photos.binding.txtSelectAll.performClick();
        waitFor(() -> row(photos, 1).binding.checkBox.isChecked());
        assertEquals(2, photos.selectedItems.size());
        assertTrue(row(photos, 0).binding.checkBox.isChecked());
        assertTrue(photos.binding.btnDelete.isEnabled());
        // chkAll unchecks every row again, emptying the selection and disabling delete.
        photos.binding.chkAll.performClick();
        waitFor(() -> !row(photos, 1).binding.checkBox.isChecked());
        assertTrue(photos.selectedItems.isEmpty());
        assertFalse(photos.binding.btnDelete.isEnabled());
    }

    @Test
    public void rowsOfTheOtherTypesCheckThroughTheirOwnListeners() throws Exception {
        String[] dirs = {AppUtils.getVideoDir(), AppUtils.getAudioDir(), AppUtils.getDocumentDir()};
        // A 5-byte file in each of the video, audio and document folders gives pages 1 to 3 one
        // row each.
        for (String dir : dirs) write(dir, "f.bin", 5);
        RestoredActivity activity = Robolectric.buildActivity(RestoredActivity.class).setup().get();
        for (int position = 1; position <= 3; position++) {
            activity.binding.viewPager.setCurrentItem(position, false);
            RestoredFragment fragment = page(activity, position);
            // These pages use row types other than ImageViewHolder, so the row is tapped as a
            // plain item view and its box found by R.id.chk.
            View row = fragment.binding.rec.findViewHolderForAdapterPosition(0).itemView;
            row.performClick();
            assertTrue(((android.widget.CheckBox) row.findViewById(R.id.chk)).isChecked());
            assertEquals(1, fragment.selectedItems.size());
            assertTrue(fragment.binding.btnDelete.isEnabled());
        }
    }

    @Test
    public void deleteAsksThenDeletesTheCheckedFilesBehindADeletingDialog() throws InterruptedException {
        RestoredActivity activity = Robolectric.buildActivity(RestoredActivity.class).setup().get();
        RestoredFragment photos = page(activity, 0);
        MediaAdapter.ImageViewHolder checked = row(photos, 0);
        // The list order is not assumed: target is whichever fixture sits at position 0, and other
        // is the remaining one.
        File target = new File(((MediaItem) photos.restoredAdapter.items.get(0)).path);
        File other = target.equals(a) ? b : a;
        checked.binding.cardView.performClick();

        photos.binding.btnDelete.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm text carries the selection count and the page's type name.
        assertEquals("Are you sure you want to delete 1 Photos?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Cancelling dismisses the dialog and leaves the file in place.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertTrue(target.exists());

        photos.binding.btnDelete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming shows a non-cancelable LoadingDialog titled "Deleting Photos". The wait is
        // until it hides, after which only the checked file is gone, one row remains and delete is
        // disabled again.
        shadowOf(Looper.getMainLooper()).idle();
        LoadingDialog deleting = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertEquals("Deleting Photos", ((TextView) deleting.findViewById(R.id.txt_title)).getText().toString());
        assertFalse(shadowOf(deleting).isCancelable());
        waitFor(() -> !deleting.isShowing());
        assertFalse(target.exists());
        assertTrue(other.exists());
        assertEquals(1, photos.binding.rec.getAdapter().getItemCount());
        assertFalse(photos.binding.btnDelete.isEnabled());
    }

    // A tap or a box change on a row with no position (not yet bound, or being removed) is ignored,
    // in each row type of the restored and the WhatsApp lists.
    @Test
    public void rowsWithoutAPositionIgnoreTapsAndChecks() {
        RestoredActivity activity = Robolectric.buildActivity(RestoredActivity.class).setup().get();
        // A bare list used only as the parent for onCreateViewHolder; the holders are never bound,
        // so their adapter position is NO_POSITION.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        for (RecyclerView.Adapter<RecyclerView.ViewHolder> adapter : Arrays.asList(new MediaAdapter("image"), new FileAdapter("image"))) {
            // View types 0 to 4 are created for both adapters and every listener in each row is
            // fired; the test passes if none of them throws.
            for (int type = 0; type <= 4; type++) touch(adapter.onCreateViewHolder(list, type).itemView);
        }
    }

    /**
     * Depth-first over the row's view tree: it clicks each view that has a click listener and
     * toggles each CompoundButton, so every click and check listener runs once.
     */
    private static void touch(View view) {
        if (view.hasOnClickListeners()) view.performClick();
        if (view instanceof CompoundButton) ((CompoundButton) view).toggle();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) touch(((ViewGroup) view).getChildAt(i));
    }
}
