/*
 * Ad callback that opens WhatsJunkDetailActivity with the chosen file_type and title once
 * onComplete is called; onAdShown does nothing, so showing the ad alone does not navigate.
 */
package app.recovery.async;

import android.content.Intent;

import callbacks.MenuActionListener;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkActivity;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkDetailActivity;

public final class WhatsJunkOpenListener implements MenuActionListener {
    public WhatsJunkOpenListener(WhatsJunkActivity whatsJunkActivity, String fileType, String title) {
        this.activity = whatsJunkActivity;
        this.fileType = fileType;
        this.title = title;
    }

    /**
     * Set at construction by the click listeners, so each listener instance opens one fixed type,
     * such as audio, video or doc.
     */
    public final WhatsJunkActivity activity;
    public final String fileType;
    public final String title;

    @Override
    public final void onComplete() {
        Intent intent = new Intent(activity, WhatsJunkDetailActivity.class);
        intent.putExtra("file_type", fileType);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public final void onAdShown() {
    }
}
