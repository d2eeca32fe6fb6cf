/*
 * Produces the ActivityJunkBinding that WhatsJunkActivity wraps in a Kotlin lazy. The lookup fails
 * fast: views are fetched in a fixed sequence, and the first absent one aborts with a
 * NullPointerException naming its resource. Twenty-two views are checked, but only twelve of them,
 * plus the root, are handed to the binding. The other ten must exist in the layout even though
 * nothing keeps them.
 */
package com.bramerel.video.all.document.recovery.activities;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.video.all.document.recovery.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.binding.ActivityJunkBinding;

/**
 * Builds the binding for the junk overview screen by inflating its layout and looking up views by
 * ID. Construction does no work; the layout is only inflated when invoke() is called.
 */
public final class WhatsJunkBindingFactory extends Lambda implements Function0 {
    /**
     * Supplies the LayoutInflater, so inflation uses this activity's context and theme.
     */
    public final Activity activity;

    public WhatsJunkBindingFactory(Activity activity) {
        // An arity of 0 matches Function0, because invoke takes no arguments.
        super(0);
        this.activity = activity;
    }

    /**
     * Returns Object to satisfy the raw Function0 interface; getBinding casts the result back to
     * ActivityJunkBinding. Each call inflates a new view tree, so calling it outside the lazy
     * yields a second, unattached hierarchy.
     */
    @Override
    public final Object invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();

        // With a null parent and attachToRoot false, the detached root is returned and
        // setContentView attaches it later. Without a parent, the root element's layout params are
        // not resolved against any container.
        View rootView = layoutInflater.inflate(R.layout.activity_whats_junk, null, false);

        // Find admobNative FrameLayout
        FrameLayout admobNative = ViewBindings.findChildViewById(rootView, R.id.admobNative);
        // findChildViewById searches only inside rootView's children and returns null on no match.
        // So this check, like each one after it, stops the build at the first absent view, and the
        // views after it are never looked up.
        if (admobNative == null) {
            // getResourceName turns the integer ID into its full package:id/entry name, so the
            // message identifies the view, for example one ending in id/admobNative.
            String resourceName = rootView.getResources().getResourceName(R.id.admobNative);
            // Because getBinding is first called in onCreate, this exception surfaces there and
            // the activity fails to start.
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find btnAudios MaterialCardView
        MaterialCardView btnAudios = ViewBindings.findChildViewById(rootView, R.id.btn_audios);
        // All four category cards (btn_audios, btn_docs, btn_photos and btn_videos) get click
        // listeners in WhatsJunkActivity.onCreate.
        if (btnAudios == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.btn_audios);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find btnBack ImageView
        ImageView btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
        // WhatsJunkCloseClickListener is attached to this view in WhatsJunkActivity.onCreate.
        if (btnBack == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.btn_back);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find btnDocs MaterialCardView
        MaterialCardView btnDocs = ViewBindings.findChildViewById(rootView, R.id.btn_docs);
        if (btnDocs == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.btn_docs);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find btnPhotos MaterialCardView
        MaterialCardView btnPhotos = ViewBindings.findChildViewById(rootView, R.id.btn_photos);
        if (btnPhotos == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.btn_photos);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find btnVideos MaterialCardView
        MaterialCardView btnVideos = ViewBindings.findChildViewById(rootView, R.id.btn_videos);
        if (btnVideos == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.btn_videos);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find cardNative MaterialCardView
        MaterialCardView cardNative = ViewBindings.findChildViewById(rootView, R.id.cardNative);
        // admobNative, cardNative and fbNative are the three views passed to
        // NativeAdLoader.loadNativeAd.
        if (cardNative == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.cardNative);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find fbNative NativeAdLayout
        NativeAdLayout fbNative = ViewBindings.findChildViewById(rootView, R.id.fbNative);
        // The lookup is an unchecked generic cast. If the view with this ID is another class, the
        // assignment throws ClassCastException before this null check runs.
        if (fbNative == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.fbNative);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find img1 AppCompatImageView (return value ignored, but existence checked)
        AppCompatImageView img1 = ViewBindings.findChildViewById(rootView, R.id.img1);
        // img1 to img4, lout_bar, txt1 to txt4 and txt_title are ten views that none of the
        // binding's arguments receive, yet removing any of them from the layout still makes invoke
        // throw.
        if (img1 == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.img1);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find img2 AppCompatImageView (return value ignored, but existence checked)
        AppCompatImageView img2 = ViewBindings.findChildViewById(rootView, R.id.img2);
        if (img2 == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.img2);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find img3 AppCompatImageView (return value ignored, but existence checked)
        AppCompatImageView img3 = ViewBindings.findChildViewById(rootView, R.id.img3);
        if (img3 == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.img3);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find img4 AppCompatImageView (return value ignored, but existence checked)
        AppCompatImageView img4 = ViewBindings.findChildViewById(rootView, R.id.img4);
        if (img4 == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.img4);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find lout_bar ConstraintLayout (return value ignored, but existence checked)
        ConstraintLayout loutBar = ViewBindings.findChildViewById(rootView, R.id.lout_bar);
        if (loutBar == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.lout_bar);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt1 TextView (return value ignored, but existence checked)
        TextView txt1 = ViewBindings.findChildViewById(rootView, R.id.txt1);
        if (txt1 == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.txt1);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt2 TextView (return value ignored, but existence checked)
        TextView txt2 = ViewBindings.findChildViewById(rootView, R.id.txt2);
        if (txt2 == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.txt2);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt3 TextView (return value ignored, but existence checked)
        TextView txt3 = ViewBindings.findChildViewById(rootView, R.id.txt3);
        if (txt3 == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.txt3);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt4 TextView (return value ignored, but existence checked)
        TextView txt4 = ViewBindings.findChildViewById(rootView, R.id.txt4);
        if (txt4 == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.txt4);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt_audio_size TextView
        TextView txtAudioSize = ViewBindings.findChildViewById(rootView, R.id.txt_audio_size);
        if (txtAudioSize == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.txt_audio_size);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt_doc_size TextView
        TextView txtDocSize = ViewBindings.findChildViewById(rootView, R.id.txt_doc_size);
        if (txtDocSize == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.txt_doc_size);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt_photo_size TextView
        TextView txtPhotoSize = ViewBindings.findChildViewById(rootView, R.id.txt_photo_size);
        if (txtPhotoSize == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.txt_photo_size);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt_title MaterialTextView (return value ignored, but existence checked)
        MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txt_title);
        // Since txt_title never reaches the binding, the overview screen cannot set its title
        // through getBinding.
        if (txtTitle == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.txt_title);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt_video_size TextView
        TextView txtVideoSize = ViewBindings.findChildViewById(rootView, R.id.txt_video_size);
        if (txtVideoSize == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.txt_video_size);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // The arguments are positional, and several share a type: four TextViews in a row and five
        // MaterialCardViews. Swapping two of them compiles but binds the wrong view. The cast on
        // rootView throws ClassCastException if the layout's root is not a ConstraintLayout.
        ActivityJunkBinding binding = new ActivityJunkBinding(
                (ConstraintLayout) rootView,
                admobNative,
                btnAudios,
                btnBack,
                btnDocs,
                btnPhotos,
                btnVideos,
                cardNative,
                fbNative,
                txtAudioSize,
                txtDocSize,
                txtPhotoSize,
                txtVideoSize
        );

        // Returned detached; the caller's lazy caches it and the activity attaches rootView.
        return binding;
    }
}
