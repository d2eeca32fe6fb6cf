package app.recovery.async;

import android.content.Intent;
import android.view.View;

import com.bramerel.video.all.document.recovery.activities.LanguageActivity;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.SettingsActivity;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkDetailActivity;

import h.d_2;
import vc.i_2;

/**
 * Same pattern as ActivityClickListener: type chooses the screen, and target must be that screen's
 * activity or the cast fails.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    public final d_2 target;

    public NavigationClickListener(d_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        d_2 target = this.target;
        switch (type) {
            case 0:
                MainActivity.onNavigationClick((MainActivity) target);
                return;
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                int settingsInitFlag = SettingsActivity.INITIAL_FLAG;
                i_2.f(settingsActivity, "this$0");
                Intent intent = new Intent(settingsActivity, LanguageActivity.class);
                // The "settings" extra marks that LanguageActivity was opened from settings and
                // not from first launch.
                intent.putExtra("settings", true);
                settingsActivity.startActivity(intent);
                return;
            // Any type other than 0 and 1 closes the detail screen, so it acts as a back button.
            default:
                WhatsJunkDetailActivity detailActivity = (WhatsJunkDetailActivity) target;
                int detailInitFlag = WhatsJunkDetailActivity.INITIAL_FLAG;
                i_2.f(detailActivity, "this$0");
                detailActivity.finish();
                return;
        }
    }
}
