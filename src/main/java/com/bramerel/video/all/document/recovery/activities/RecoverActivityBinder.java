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

import kotlin.jvm.internal.Intrinsics;

/**
 * Inflates activity_recover and checks that the button, animation and three text views are
 * present.
 */
public final class RecoverActivityBinder extends Lambda implements Function0 {
    public final Activity activity;

    public RecoverActivityBinder(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        View inflate = layoutInflater.inflate(R.layout.activity_recover, null, false);
        // Holds the ID being looked up, so the exception can name the view that was not found.
        int i = R.id.btn_ok;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btn_ok);
        if (materialButton != null) {
            i = R.id.lottie;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.lottie);
            if (lottieAnimationView != null) {
                i = R.id.txt_count;
                MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.txt_count);
                if (materialTextView != null) {
                    i = R.id.txt_msg;
                    MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.txt_msg);
                    if (materialTextView2 != null) {
                        i = R.id.txt_title;
                        MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.txt_title);
                        if (materialTextView3 != null) {
                            // Arguments follow the binding's constructor order; swapping the three
                            // text views would still compile but would bind the wrong views.
                            return new RecoverActivityBinding((ConstraintLayout) inflate, materialButton, lottieAnimationView, materialTextView, materialTextView2, materialTextView3);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the resource name of that
        // ID.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
