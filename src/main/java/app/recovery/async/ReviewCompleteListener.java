package app.recovery.async;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bramerel.video.all.document.recovery.activities.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.util.Set;
import ads2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Runs when the review task ends and records "review_done" whether the task succeeded or failed.
 */
public final class ReviewCompleteListener implements OnCompleteListener<Void> {
    public final MainActivity activity;

    public ReviewCompleteListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        MainActivity mainActivity = activity;
        Intrinsics.checkNotNullParameter(task, "it");
        SharedPreferences preferences = AppUtils.getAppPrefs(mainActivity);
        Boolean bool = Boolean.TRUE;
        SharedPreferences.Editor editor = preferences.edit();
        // The class is always Boolean, so only the putBoolean branch can run; the other branches
        // are a generic typed-preference write and are never reached for this value.
        KClass valueClass = Reflection.getOrCreateKotlinClass(Boolean.class);
        if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
            editor.putBoolean("review_done", true);
        } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(Float.TYPE))) {
            editor.putFloat("review_done", ((Float) ((Object) bool)).floatValue());
        } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
            editor.putInt("review_done", ((Integer) ((Object) bool)).intValue());
        } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(Long.TYPE))) {
            editor.putLong("review_done", ((Long) ((Object) bool)).longValue());
        } else {
            if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(String.class))) {
                editor.putString("review_done", (String) ((Object) bool));
            } else if (((Object) bool) instanceof Set) {
                editor.putStringSet("review_done", (Set) ((Object) bool));
            } else {
                editor.putString("review_done", new Gson().toJson(bool));
            }
        }
        // apply writes in the background, so a read made right away in another process may still
        // see the old value.
        editor.apply();
        // Set after the preference is queued so the activity knows it can move on from the review
        // step.
        mainActivity.setUpdateFlag(true);
    }
}
