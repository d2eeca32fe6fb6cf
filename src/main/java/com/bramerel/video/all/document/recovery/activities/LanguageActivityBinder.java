package com.bramerel.video.all.document.recovery.activities;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.video.all.document.recovery.R;

import app.binding.NativeAdButtonBinding;

import vc.i_2;
import vc.j_2;

/**
 * Inflates activity_language and checks that every required view is present.
 */
public final class LanguageActivityBinder extends j_2 implements uc.a_2 {
    public final Activity activity;

    public LanguageActivityBinder(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object k() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        i_2.e(layoutInflater, "getLayoutInflater(...)");
        View inflate = layoutInflater.inflate(R.layout.activity_language, null, false);
        // Holds the ID being looked up, so the exception can name the view that was not found.
        int i = R.id.admobNative;
        FrameLayout frameLayout = (FrameLayout) p6.a_2.l(inflate, R.id.admobNative);
        if (frameLayout != null) {
            i = R.id.btn_done;
            MaterialButton materialButton = (MaterialButton) p6.a_2.l(inflate, R.id.btn_done);
            if (materialButton != null) {
                i = R.id.cardNative;
                MaterialCardView materialCardView = (MaterialCardView) p6.a_2.l(inflate, R.id.cardNative);
                if (materialCardView != null) {
                    i = R.id.fbNative;
                    NativeAdLayout nativeAdLayout = (NativeAdLayout) p6.a_2.l(inflate, R.id.fbNative);
                    if (nativeAdLayout != null) {
                        i = R.id.rec;
                        RecyclerView recyclerView = (RecyclerView) p6.a_2.l(inflate, R.id.rec);
                        if (recyclerView != null) {
                            i = R.id.top_bar;
                            ConstraintLayout constraintLayout = (ConstraintLayout) p6.a_2.l(inflate, R.id.top_bar);
                            if (constraintLayout != null) {
                                i = R.id.txt_title;
                                MaterialTextView materialTextView = (MaterialTextView) p6.a_2.l(inflate, R.id.txt_title);
                                if (materialTextView != null) {
                                    // Removing top_bar or txt_title from the layout still throws,
                                    // even though the binding does not keep them. The root must be
                                    // a ConstraintLayout.
                                    return new NativeAdButtonBinding((ConstraintLayout) inflate, frameLayout, materialButton, materialCardView, nativeAdLayout, recyclerView);
                                }
                            }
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
