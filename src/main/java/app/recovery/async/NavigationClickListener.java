/*
 * Handles navigation clicks, chosen by type. Type 0 hands the click to the MainActivity's WhatsApp
 * handler. Type 1 opens the language screen from settings. Any other type closes the
 * WhatsJunkDetailActivity.
 */
package app.recovery.async;

import android.content.Intent;
import android.view.View;

import com.bramerel.video.all.document.recovery.activities.LanguageActivity;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.SettingsActivity;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkDetailActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    public final AppCompatActivity target;

    public NavigationClickListener(AppCompatActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ((MainActivity) target).onWhatsappClick();
                return;
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                Intent intent = new Intent(settingsActivity, LanguageActivity.class);
                // The "settings" extra is set to true so the language screen is told it was opened
                // from settings.
                intent.putExtra("settings", true);
                settingsActivity.startActivity(intent);
                return;
            default:
                WhatsJunkDetailActivity detailActivity = (WhatsJunkDetailActivity) target;
                detailActivity.finish();
                return;
        }
    }
}
