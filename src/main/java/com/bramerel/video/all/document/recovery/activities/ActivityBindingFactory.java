package com.bramerel.video.all.document.recovery.activities;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.video.all.document.recovery.R;

import app.binding.ActivityJunkBinding;

/**
 * Builds the binding for the junk overview screen by inflating its layout and looking up views by
 * ID. Construction does no work; the layout is only inflated when k() is called.
 */
public final class ActivityBindingFactory extends vc.j_2 implements uc.a_2 {
    public final Activity activity;

    public ActivityBindingFactory(Activity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Each lookup fails fast with a NullPointerException that names the missing resource. A layout
     * edit that drops or renames an ID then shows up here, not as a null dereference later. The
     * cast on each lookup also requires the XML view to be that class or a subclass, or a
     * ClassCastException follows.
     */
    @Override
    public final Object k() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();

        // Inflated with no parent and not attached. The view only joins the window when the caller
        // passes the root to setContentView.
        View inflate = layoutInflater.inflate(R.layout.activity_whats_junk, null, false);

        // Find admobNative FrameLayout
        FrameLayout admobNative = (FrameLayout) p6.a_2.l(inflate, R.id_2.admobNative);
        if (admobNative == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.admobNative);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find btnAudios MaterialCardView
        MaterialCardView btnAudios = (MaterialCardView) p6.a_2.l(inflate, R.id_2.btn_audios);
        if (btnAudios == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.btn_audios);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find btnBack ImageView
        ImageView btnBack = (ImageView) p6.a_2.l(inflate, R.id_2.btn_back);
        if (btnBack == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.btn_back);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find btnDocs MaterialCardView
        MaterialCardView btnDocs = (MaterialCardView) p6.a_2.l(inflate, R.id_2.btn_docs);
        if (btnDocs == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.btn_docs);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find btnPhotos MaterialCardView
        MaterialCardView btnPhotos = (MaterialCardView) p6.a_2.l(inflate, R.id_2.btn_photos);
        if (btnPhotos == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.btn_photos);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find btnVideos MaterialCardView
        MaterialCardView btnVideos = (MaterialCardView) p6.a_2.l(inflate, R.id_2.btn_videos);
        if (btnVideos == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.btn_videos);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find cardNative MaterialCardView
        MaterialCardView cardNative = (MaterialCardView) p6.a_2.l(inflate, R.id_2.cardNative);
        if (cardNative == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.cardNative);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find fbNative NativeAdLayout
        NativeAdLayout fbNative = (NativeAdLayout) p6.a_2.l(inflate, R.id_2.fbNative);
        if (fbNative == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.fbNative);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find img1 AppCompatImageView (return value ignored, but existence checked)
        AppCompatImageView img1 = (AppCompatImageView) p6.a_2.l(inflate, R.id_2.img1);
        // The views img1 through txt4, lout_bar and txt_title never reach the binding. Removing
        // any of them from the layout still makes this method throw, so drop its check too when
        // removing one.
        if (img1 == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.img1);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find img2 AppCompatImageView (return value ignored, but existence checked)
        AppCompatImageView img2 = (AppCompatImageView) p6.a_2.l(inflate, R.id_2.img2);
        if (img2 == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.img2);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find img3 AppCompatImageView (return value ignored, but existence checked)
        AppCompatImageView img3 = (AppCompatImageView) p6.a_2.l(inflate, R.id_2.img3);
        if (img3 == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.img3);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find img4 AppCompatImageView (return value ignored, but existence checked)
        AppCompatImageView img4 = (AppCompatImageView) p6.a_2.l(inflate, R.id_2.img4);
        if (img4 == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.img4);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find lout_bar ConstraintLayout (return value ignored, but existence checked)
        ConstraintLayout loutBar = (ConstraintLayout) p6.a_2.l(inflate, R.id_2.lout_bar);
        if (loutBar == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.lout_bar);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt1 TextView (return value ignored, but existence checked)
        TextView txt1 = (TextView) p6.a_2.l(inflate, R.id_2.txt1);
        if (txt1 == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.txt1);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt2 TextView (return value ignored, but existence checked)
        TextView txt2 = (TextView) p6.a_2.l(inflate, R.id_2.txt2);
        if (txt2 == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.txt2);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt3 TextView (return value ignored, but existence checked)
        TextView txt3 = (TextView) p6.a_2.l(inflate, R.id_2.txt3);
        if (txt3 == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.txt3);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt4 TextView (return value ignored, but existence checked)
        TextView txt4 = (TextView) p6.a_2.l(inflate, R.id_2.txt4);
        if (txt4 == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.txt4);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt_audio_size TextView
        TextView txtAudioSize = (TextView) p6.a_2.l(inflate, R.id_2.txt_audio_size);
        if (txtAudioSize == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.txt_audio_size);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt_doc_size TextView
        TextView txtDocSize = (TextView) p6.a_2.l(inflate, R.id_2.txt_doc_size);
        if (txtDocSize == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.txt_doc_size);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt_photo_size TextView
        TextView txtPhotoSize = (TextView) p6.a_2.l(inflate, R.id_2.txt_photo_size);
        if (txtPhotoSize == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.txt_photo_size);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt_title MaterialTextView (return value ignored, but existence checked)
        MaterialTextView txtTitle = (MaterialTextView) p6.a_2.l(inflate, R.id_2.txt_title);
        if (txtTitle == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.txt_title);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt_video_size TextView
        TextView txtVideoSize = (TextView) p6.a_2.l(inflate, R.id_2.txt_video_size);
        if (txtVideoSize == null) {
            String resourceName = inflate.getResources().getResourceName(R.id_2.txt_video_size);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // The root view is cast to ConstraintLayout, so the layout's top element must stay a
        // ConstraintLayout. Arguments are positional. Reordering them here or in the binding
        // constructor silently swaps views whenever the types match, for example two of the
        // MaterialCardView buttons or two size TextViews.
        ActivityJunkBinding binding = new ActivityJunkBinding(
                (ConstraintLayout) inflate,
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

        return binding;
    }
}
