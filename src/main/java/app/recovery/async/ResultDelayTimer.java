package app.recovery.async;

import android.os.CountDownTimer;

import com.bramerel.video.all.document.recovery.activities.MainActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

/**
 * Waits two seconds, ticking each second with no work per tick, then hands the result to the
 * activity's update manager, which starts the immediate update flow.
 */
public final class ResultDelayTimer extends CountDownTimer {
    public final MainActivity activity;
    public final AppUpdateInfo result;

    public ResultDelayTimer(MainActivity mainActivity, AppUpdateInfo result) {
        super(2000L, 1000L);
        this.activity = mainActivity;
        this.result = result;
    }

    @Override
    public final void onFinish() {
        MainActivity mainActivity = activity;
        AppUpdateManager updateManager = mainActivity.getAppUpdateManager();
        // A null manager at finish time means the result is dropped.
        if (updateManager != null) {
            updateManager.startUpdateFlow(result, mainActivity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE));
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
