/*
 * Marks the in-app review as done when the review task completes. It stores a "review_done" flag
 * in the app preferences and sets the activity's update flag.
 */
package app.recovery.async;

import android.content.SharedPreferences;

import com.bramerel.video.all.document.recovery.activities.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import ads2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewCompleteListener implements OnCompleteListener<Void> {
    public final MainActivity activity;

    public ReviewCompleteListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        MainActivity mainActivity = activity;
        // Throws if the task is null. The task's result is never read, so the flag is stored
        // whether the review succeeded or failed.
        Intrinsics.checkNotNullParameter(task, "it");
        SharedPreferences preferences = AppUtils.getAppPrefs(mainActivity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("review_done", true);
        // apply writes the change to disk in the background, while the in-memory preferences
        // update at once.
        editor.apply();
        mainActivity.setUpdateFlag(true);
    }
}
