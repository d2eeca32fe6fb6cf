/*
 * Handles two unrelated clicks chosen by kind: 0 leaves the file screen after undoing its
 * selection, any other value opens the remote-configured terms link from settings.
 */
package app.recovery.async;

import android.view.View;

import ads2.AppState;
import ads2.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.bramerel.video.all.document.recovery.activities.FileActivity;
import com.bramerel.video.all.document.recovery.activities.SettingsActivity;
import model.ScanResult;
import store.AlbumStore;

import java.util.Iterator;

public final class FileDoneClickListener implements View.OnClickListener {
    public FileDoneClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final AppCompatActivity target;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FileActivity fileActivity = (FileActivity) target;
                // Selection lives both as a flag on each album file and in
                // AlbumStore.selectedFiles; both are reset so the next visit to the album starts
                // unselected. AlbumStore.albumFiles must be non-null here.
                Iterator<ScanResult.ScannedFile> it = AlbumStore.albumFiles.iterator();
                while (it.hasNext()) {
                    it.next().selected = false;
                }
                AlbumStore.selectedFiles.clear();
                fileActivity.finish();
                break;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                // Cleared before the custom tab opens, matching the terms and privacy spans on the
                // splash screen.
                AppState.appOpenOnForeground = false;
                AppUtils.openCustomTab(settingsActivity, FirebaseRemoteConfig.getInstance().getString("termsLink"));
                break;
        }
    }
}
