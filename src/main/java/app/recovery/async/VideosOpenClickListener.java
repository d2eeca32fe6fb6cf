/*
 * Opens the video detail screen from WhatsJunkActivity behind an interstitial: the file type video
 * and a title from string resources go into a WhatsJunkOpenListener, whose onComplete starts
 * WhatsJunkDetailActivity.
 */
package app.recovery.async;

import android.view.View;

import ads.interstitial.AdHelper;
import ads2.AppUtils;
import com.bramerel.video.all.document.recovery.R;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkActivity;

public final class VideosOpenClickListener implements View.OnClickListener {

    public final WhatsJunkActivity activity;

    public VideosOpenClickListener(WhatsJunkActivity whatsJunkActivity) {
        this.activity = whatsJunkActivity;
    }

    @Override
    public final void onClick(View view) {
        WhatsJunkActivity whatsJunkActivity = activity;
        // The title is resolved at click time, before the ad, from the activity's current
        // resources.
        String stringRes = AppUtils.getStringRes(whatsJunkActivity, R.string.whatsapp_videos);
        AdHelper.INSTANCE.showInterstitial(whatsJunkActivity, new WhatsJunkOpenListener(whatsJunkActivity, "video", stringRes));
    }
}
