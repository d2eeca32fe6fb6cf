/*
 * Opens the screen that matches the category selected on the main activity, once the menu action
 * finishes. The image, video, audio and document categories all open the scan screen, with the
 * category passed as the "scan_type" extra. The three uppercase keys open the restored-files,
 * WhatsApp-junk and app-manager screens with no extra.
 */
package app.recovery.async;

import android.content.Intent;

import com.bramerel.video.all.document.recovery.activities.AppManagerActivity;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.RestoredActivity;
import com.bramerel.video.all.document.recovery.activities.ScanActivity;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkActivity;

import callbacks.MenuActionListener;

public final class NavigationCallback implements MenuActionListener {
    public final MainActivity activity;

    public NavigationCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Nothing happens when the ad is shown; all the navigation waits for onComplete.
     */
    @Override
    public final void onAdShown() {
    }

    @Override
    public final void onComplete() {
        Intent intent;

        // The match is exact and case-sensitive, so "Image" or "restore" would fall through to the
        // default case.
        switch (activity.getSelectedCategory()) {
            case "image":
                intent = new Intent(activity, ScanActivity.class);
                intent.putExtra("scan_type", "image");
                break;
            case "video":
                intent = new Intent(activity, ScanActivity.class);
                intent.putExtra("scan_type", "video");
                break;
            case "audio":
                intent = new Intent(activity, ScanActivity.class);
                intent.putExtra("scan_type", "audio");
                break;
            case "document":
                intent = new Intent(activity, ScanActivity.class);
                intent.putExtra("scan_type", "document");
                break;
            case "RESTORE":
                intent = new Intent(activity, RestoredActivity.class);
                break;
            case "WHATSAPP":
                intent = new Intent(activity, WhatsJunkActivity.class);
                break;
            case "APPS_MANAGER":
                intent = new Intent(activity, AppManagerActivity.class);
                break;
            // An unknown category returns before startActivity, so no screen is opened.
            default:
                return;
        }
        activity.startActivity(intent);
    }
}
