/*
 * Finishes the SettingsActivity it was built with on any click; nothing else is changed first.
 */
package app.recovery.async;

import android.view.View;

import com.bramerel.video.all.document.recovery.activities.SettingsActivity;

public final class SettingsBackClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsBackClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
