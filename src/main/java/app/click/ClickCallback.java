/*
 * Branches only on kind and casts target to the type that kind expects, so a mismatched pair
 * throws ClassCastException on the first click rather than at construction.
 */
package app.click;

import android.app.Activity;
import android.view.View;

import com.bramerel.video.all.document.recovery.R;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkActivity;
import com.google.android.material.checkbox.MaterialCheckBox;

import ads.interstitial.AdHelper;
import ads2.AppUtils;
import app.recovery.async.WhatsJunkOpenListener;
import app.restored.RestoredFragment;

/**
 * Shared click handler, chosen by kind: 1 closes the activity (album back icon), 2 opens the
 * WhatsApp images list behind an interstitial, 3 toggles the restored tab's select-all box.
 */
public final class ClickCallback implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                ((Activity) target).finish();
                break;
            case 2:
                WhatsJunkActivity activity = (WhatsJunkActivity) target;
                // The title is resolved before the ad is shown, so WhatsJunkOpenListener receives
                // a ready string along with the "image" type.
                String title = AppUtils.getStringRes(activity, R.string.whatsapp_images);
                AdHelper.INSTANCE.showInterstitial(activity, new WhatsJunkOpenListener(activity, "image", title));
                break;
            // Covers kind 3 and also any other value not handled above.
            default:
                MaterialCheckBox chkAll = ((RestoredFragment) target).binding.chkAll;
                // setChecked fires the box's OnCheckedChangeListener when the state changes, so
                // any list update has to come from that listener, not from here.
                chkAll.setChecked(!chkAll.isChecked());
                break;
        }
    }
}
