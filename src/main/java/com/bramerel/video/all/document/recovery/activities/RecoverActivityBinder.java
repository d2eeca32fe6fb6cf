/*
 * Inflates the restore screen layout and returns a RecoverActivityBinding once the button,
 * animation view and three text views are all found. RecoverActivity uses it as its lazy
 * initializer, so it runs on the first getBinding call. Nested lookups stop at the first missing
 * view, whose id is reported.
 */
package com.bramerel.video.all.document.recovery.activities;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.video.all.document.recovery.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.binding.RecoverActivityBinding;

public final class RecoverActivityBinder extends Lambda implements Function0 {
    public final Activity activity;

    public RecoverActivityBinder(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        // Not attached here; setContentView in the activity attaches the root.
        View rootView = layoutInflater.inflate(R.layout.activity_recover, null, false);
        // Holds the id of the lookup in progress so the exception below can name it.
        int missingId = R.id.btn_ok;
        MaterialButton materialButton = ViewBindings.findChildViewById(rootView, R.id.btn_ok);
        if (materialButton != null) {
            missingId = R.id.lottie;
            LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, R.id.lottie);
            if (lottieAnimationView != null) {
                missingId = R.id.txt_count;
                MaterialTextView txtCount = ViewBindings.findChildViewById(rootView, R.id.txt_count);
                if (txtCount != null) {
                    missingId = R.id.txt_msg;
                    MaterialTextView txtMsg = ViewBindings.findChildViewById(rootView, R.id.txt_msg);
                    if (txtMsg != null) {
                        missingId = R.id.txt_title;
                        MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txt_title);
                        if (txtTitle != null) {
                            // The root must be a ConstraintLayout or this cast fails.
                            return new RecoverActivityBinding((ConstraintLayout) rootView, materialButton, lottieAnimationView, txtCount, txtMsg, txtTitle);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, for example naming txt_msg when the message view is
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
