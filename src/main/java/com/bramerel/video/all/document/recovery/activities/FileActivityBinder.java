/*
 * Inflates the file screen layout and looks up each required child view by id, returning an
 * ActivityFileBinding only when all of them are present. It is the initializer FileActivity passes
 * to LazyKt.lazy, so invoke runs once, on the first getBinding call. Lookups are nested so each
 * runs only after the previous one succeeded, and missingId holds the id being sought at each
 * step, letting the thrown exception name the first absent view.
 */
package com.bramerel.video.all.document.recovery.activities;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.video.all.document.recovery.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.binding.ActivityFileBinding;

public final class FileActivityBinder extends Lambda implements Function0 {
    /**
     * Supplies the layout inflater; kept for as long as the lazy initializer is held.
     */
    public final Activity activity;

    public FileActivityBinder(Activity activity) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        // Inflated with no parent and attachToRoot false, so the view is attached later by the
        // activity's setContentView call.
        View rootView = layoutInflater.inflate(R.layout.activity_file, null, false);
        // Set before each lookup so that, if that lookup returns null, the exception below reports
        // this id.
        int missingId = R.id.admobNative;
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.admobNative);
        if (frameLayout != null) {
            missingId = R.id.btn_back;
            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.btn_back);
            if (imageView != null) {
                missingId = R.id.btn_restore;
                MaterialButton materialButton = ViewBindings.findChildViewById(rootView, R.id.btn_restore);
                if (materialButton != null) {
                    missingId = R.id.cardNative;
                    MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, R.id.cardNative);
                    if (materialCardView != null) {
                        missingId = R.id.chk_all;
                        MaterialCheckBox materialCheckBox = ViewBindings.findChildViewById(rootView, R.id.chk_all);
                        if (materialCheckBox != null) {
                            missingId = R.id.fbNative;
                            NativeAdLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, R.id.fbNative);
                            if (nativeAdLayout != null) {
                                missingId = R.id.lout_bar;
                                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.lout_bar);
                                if (constraintLayout != null) {
                                    missingId = R.id.rec;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.rec);
                                    if (recyclerView != null) {
                                        missingId = R.id.txt_title;
                                        MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, R.id.txt_title);
                                        if (materialTextView != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's top element must be one or this cast fails;
                                            // the other arguments follow the binding constructor's
                                            // order.
                                            return new ActivityFileBinding((ConstraintLayout) rootView, frameLayout, imageView, materialButton, materialCardView, materialCheckBox, nativeAdLayout, recyclerView, materialTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the recorded id into
        // its readable resource name, for example naming btn_restore when the restore button is
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
