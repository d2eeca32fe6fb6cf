/*
 * Builds the album screen's view binding on demand for a Kotlin lazy delegate. invoke inflates the
 * layout and looks up seven views by ID in a fixed order. It then either returns a binding of the
 * root plus five of those views, or throws an exception naming the first ID it could not find.
 */
package com.bramerel.video.all.document.recovery.activities;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.video.all.document.recovery.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.binding.ActivityAlbumBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Zero-argument Kotlin function object (arity 0 is passed to Lambda), so LazyKt.lazy can call
 * invoke once to produce the binding.
 */
public final class AlbumBindingFactory extends Lambda implements Function0 {
    public final Activity activity;

    public AlbumBindingFactory(Activity activity) {
        super(0);
        this.activity = activity;
    }

    // Inflates the album layout and binds its views, failing on the first missing one.
    @Override
    public final Object invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        // Inflated with no parent and no attach, so the returned root stays detached until the
        // activity sets it as its content view.
        View rootView = layoutInflater.inflate(R.layout.activity_album, null, false);
        // missingId is set to each ID just before that ID is looked up. When a lookup returns
        // null, control falls past every nested if with missingId still naming that view. For
        // example, if admobNative and btnMenu exist but cardNative does not, the message names
        // cardNative and the later views are never checked.
        int missingId = R.id.admobNative;
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.admobNative);
        if (frameLayout != null) {
            missingId = R.id.btnMenu;
            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.btnMenu);
            if (imageView != null) {
                missingId = R.id.cardNative;
                MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, R.id.cardNative);
                if (materialCardView != null) {
                    missingId = R.id.conHeader;
                    // The header, and the title below, are only checked for presence and are not
                    // kept in the binding.
                    if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.conHeader) != null) {
                        missingId = R.id.fbNative;
                        NativeAdLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, R.id.fbNative);
                        if (nativeAdLayout != null) {
                            missingId = R.id.rec_group_album;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.rec_group_album);
                            if (recyclerView != null) {
                                missingId = R.id.txtTitle;
                                if ((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtTitle) != null) {
                                    // The root is cast to ConstraintLayout, so the layout's top
                                    // element must be one.
                                    return new ActivityAlbumBinding((ConstraintLayout) rootView, frameLayout, imageView, materialCardView, nativeAdLayout, recyclerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
