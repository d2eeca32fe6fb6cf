/*
 * Opens the file screen for a chosen album: the album's files are parked in the static
 * AlbumStore.albumFiles and FileActivity is started with the album screen's scan type.
 */
package app.recovery.async;

import android.content.Intent;

import app.recovery.ui.AlbumAdapter;
import com.bramerel.video.all.document.recovery.activities.AlbumActivity;
import com.bramerel.video.all.document.recovery.activities.FileActivity;
import model.ScanResult;
import store.AlbumStore;

import java.util.List;

public final class AlbumSelectListener implements AlbumAdapter.AlbumSelectionListener {
    public final AlbumActivity activity;

    public AlbumSelectListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    @Override
    public final void onSelectionChanged(List<ScanResult.ScannedFile> files) {
        // Stored before the start so the list is in place first; the intent carries only
        // scan_type, not the files, and the field holds the same list object the adapter passed
        // in.
        AlbumStore.albumFiles = files;
        AlbumActivity albumActivity = activity;
        Intent intent = new Intent(albumActivity, FileActivity.class);
        intent.putExtra("scan_type", albumActivity.scanType);
        albumActivity.startActivity(intent);
    }
}
