/*
 * Routes three clicks by kind: 0 starts recovery from the file screen, 1 opens settings from the
 * main screen, and any other value shares the app from settings. The target must be the activity
 * its kind expects or the cast fails.
 */
package app.recovery.async;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.bramerel.video.all.document.recovery.R;
import com.bramerel.video.all.document.recovery.activities.FileActivity;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.RecoverActivity;
import com.bramerel.video.all.document.recovery.activities.SettingsActivity;
import common.FinishActivityRunnable;

public final class FileRestoreShareClickListener implements View.OnClickListener {
    public FileRestoreShareClickListener(AppCompatActivity target, int kind) {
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
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "restore_file");
                // Logs a restore_file analytics event, with item_name set to the same value,
                // before RecoverActivity is started with the file screen's scan_type.
                FirebaseAnalytics.getInstance(fileActivity).logEvent("restore_file", bundle);
                Intent intent = new Intent(fileActivity, RecoverActivity.class);
                intent.putExtra("scan_type", fileActivity.scanType);
                fileActivity.startActivity(intent);
                // FileActivity is left running for 500 ms after the start, then a
                // FinishActivityRunnable built with it is run on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(new FinishActivityRunnable(4, fileActivity), 500L);
                break;
            case 1:
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                break;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, settingsActivity.getResources().getString(R.string.app_name));
                    // The text is a newline, Download, the app name, Application, a blank line,
                    // the store page address built from getPackageName(), then two newlines and a
                    // space.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\nDownload " + settingsActivity.getResources().getString(R.string.app_name) + " Application \n\n" + ("http://play.google.com/store/apps/details?id=" + settingsActivity.getPackageName()) + "\n\n ");
                    // Any exception while building the intent or starting the chooser is caught
                    // and dropped, so the click then has no visible effect.
                    settingsActivity.startActivity(Intent.createChooser(shareIntent, "Choose One"));
                } catch (Exception unused) {
                }
                break;
        }
    }
}
