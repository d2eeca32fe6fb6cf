package app.recovery.async;

import com.bramerel.video.all.document.recovery.activities.MainActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.jvm.internal.Intrinsics;

/**
 * Update-info callback that starts the delay timer only for some results.
 */
public final class ResultCheckHandler implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    public ResultCheckHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo result) {
        // Both checks must pass: an available update that may be installed as an immediate update;
        // otherwise nothing is scheduled.
        if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && result.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            Intrinsics.checkNotNull(new ResultDelayTimer(activity, result).start());
        }
    }
}
