package app.recovery.async;

import android.os.CountDownTimer;

import com.bramerel.video.all.document.recovery.activities.MainActivity;

import r8.a_2;
import r8.b_2;

/**
 * Waits two seconds, ticking each second with no work per tick, then hands the result to the
 * activity's appOpenAdManager.
 */
public final class ResultDelayTimer extends CountDownTimer {
    public final MainActivity activity;
    public final a_2 result;

    public ResultDelayTimer(MainActivity mainActivity, a_2 resultHolder) {
        super(2000L, 1000L);
        this.activity = mainActivity;
        this.result = resultHolder;
    }

    @Override
    public final void onFinish() {
        MainActivity mainActivity = activity;
        b_2 resultCallback = mainActivity.appOpenAdManager;
        // A null manager at finish time means the result is dropped.
        if (resultCallback != null) {
            resultCallback.a(result, mainActivity);
        }
    }

    @Override
    public final void onTick(long j) {
    }
}
