package adapters;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bramerel.video.all.document.recovery.activities.MainActivity;

/**
 * Back from the all-files access (or usage access) settings: checks the permission again, which goes on to the
 * chosen category when it was granted, or shows the permission sheet again.
 */
public final class PermissionResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public PermissionResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The result code is not read; the permission state is checked again, so leaving settings
        // without granting also leads to a fresh check.
        activity.checkPermissions();
    }
}
