package app.recovery.async;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bramerel.video.all.document.recovery.activities.MainActivity;

import g7.e_2;
import g7.j_2;
import java.util.Set;
import utils.AppUtils;
import vc.d_2;
import vc.i_2;
import vc.t_2;

/**
 * Runs when the review task ends and records "review_done" whether the task succeeded or failed.
 */
public final class ReviewCompleteListener implements e_2 {
    public final MainActivity activity;

    public ReviewCompleteListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(j_2 task) {
        int initFlag = MainActivity.INITIAL_FLAG;
        MainActivity mainActivity = activity;
        i_2.f(mainActivity, "this$0");
        i_2.f(task, "it");
        SharedPreferences preferences = AppUtils.getPreferences(mainActivity);
        Boolean bool = Boolean.TRUE;
        SharedPreferences.Editor editor = preferences.edit();
        // The class is always Boolean, so only the putBoolean branch can run; the other branches
        // are a generic typed-preference write and are never reached for this value.
        d_2 valueClass = t_2.a(Boolean.class);
        if (i_2.a(valueClass, t_2.a(Boolean.TYPE))) {
            editor.putBoolean("review_done", true);
        } else if (i_2.a(valueClass, t_2.a(Float.TYPE))) {
            editor.putFloat("review_done", ((Float) ((Object) bool)).floatValue());
        } else if (i_2.a(valueClass, t_2.a(Integer.TYPE))) {
            editor.putInt("review_done", ((Integer) ((Object) bool)).intValue());
        } else if (i_2.a(valueClass, t_2.a(Long.TYPE))) {
            editor.putLong("review_done", ((Long) ((Object) bool)).longValue());
        } else {
            if (i_2.a(valueClass, t_2.a(String.class))) {
                editor.putString("review_done", (String) ((Object) bool));
            } else if (((Object) bool) instanceof Set) {
                editor.putStringSet("review_done", (Set) ((Object) bool));
            } else {
                editor.putString("review_done", new Gson().f(bool));
            }
        }
        // apply writes in the background, so a read made right away in another process may still
        // see the old value.
        editor.apply();
        // Set after the preference is queued so the activity knows it can move on from the review
        // step.
        mainActivity.updateRequested = true;
    }
}
