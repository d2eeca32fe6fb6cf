package results;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bramerel.video.all.document.recovery.activities.MainActivity;

/**
 * Back from the usage access settings: checks the permissions again, as ResultAdapter does for
 * all-files access.
 */
public final class SettingsResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public SettingsResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        activity.checkPermissions();
    }
}
