/*
 * Inflates the language screen layout and checks that each required child view exists, returning
 * an ActivityLanguageBinding only when every lookup succeeds. LanguageActivity uses it as its lazy
 * binding initializer, so this runs once, on the first getBinding call. The lookups are nested in
 * a fixed order, and missingId tracks the view currently sought so the exception can name the
 * first one that is absent.
 */
package com.bramerel.video.all.document.recovery.activities;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.video.all.document.recovery.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.binding.ActivityLanguageBinding;

public final class LanguageActivityBinder extends Lambda implements Function0 {
    public final Activity activity;

    public LanguageActivityBinder(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        // No parent and attachToRoot false: the activity attaches the root itself through
        // setContentView.
        View rootView = layoutInflater.inflate(R.layout.activity_language, null, false);
        // Updated before every lookup, so after a failed lookup it still holds that lookup's id.
        int missingId = R.id.admobNative;
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.admobNative);
        if (frameLayout != null) {
            missingId = R.id.btn_done;
            MaterialButton materialButton = ViewBindings.findChildViewById(rootView, R.id.btn_done);
            if (materialButton != null) {
                missingId = R.id.cardNative;
                MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, R.id.cardNative);
                if (materialCardView != null) {
                    missingId = R.id.fbNative;
                    NativeAdLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, R.id.fbNative);
                    if (nativeAdLayout != null) {
                        missingId = R.id.rec;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.rec);
                        if (recyclerView != null) {
                            missingId = R.id.top_bar;
                            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.top_bar);
                            if (constraintLayout != null) {
                                missingId = R.id.txt_title;
                                MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, R.id.txt_title);
                                if (materialTextView != null) {
                                    // The root must be a ConstraintLayout for this cast to
                                    // succeed.
                                    return new ActivityLanguageBinding((ConstraintLayout) rootView, frameLayout, materialButton, materialCardView, nativeAdLayout, recyclerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown only after a null lookup; the message carries the resource name of the missing
        // view, for example btn_done if the done button is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
