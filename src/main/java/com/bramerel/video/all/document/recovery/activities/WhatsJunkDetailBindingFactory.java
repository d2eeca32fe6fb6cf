/*
 * Produces the ActivityJunkDetailBinding that WhatsJunkDetailActivity reads through its lazy
 * getBinding. invoke inflates the detail layout without a parent, then fetches eight child views
 * by ID in a fixed order. It throws a NullPointerException naming the first one that is missing.
 * Seven of the eight, plus the root, are passed to the binding.
 */
package com.bramerel.video.all.document.recovery.activities;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.video.all.document.recovery.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.binding.ActivityJunkDetailBinding;

public final class WhatsJunkDetailBindingFactory extends Lambda implements Function0 {
    /**
     * Supplies the LayoutInflater, so inflation uses this activity's context and theme.
     */
    public final Activity activity;

    public WhatsJunkDetailBindingFactory(Activity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Each call inflates a new tree; the lazy in WhatsJunkDetailActivity keeps it to one per
     * activity.
     */
    @Override
    public final Object invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();

        View rootView = layoutInflater.inflate(R.layout.activity_whats_junk_detail, null, false);

        // Find btnBack ImageView
        ImageView btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
        // findChildViewById searches only within rootView's children and yields null when the view
        // is absent, so each check stops the build at the first gap.
        if (btnBack == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.btn_back);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find btnDelete MaterialButton
        MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, R.id.btn_delete);
        if (btnDelete == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.btn_delete);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find chkAll MaterialCheckBox
        MaterialCheckBox chkAll = ViewBindings.findChildViewById(rootView, R.id.chk_all);
        // chk_all, btn_delete and btn_back each receive a listener in
        // WhatsJunkDetailActivity.onCreate, and txt_title receives the intent title there.
        if (chkAll == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.chk_all);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find lout_bar ConstraintLayout (only to ensure it exists, as its value isn't used later)
        ConstraintLayout loutBar = ViewBindings.findChildViewById(rootView, R.id.lout_bar);
        if (loutBar == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.lout_bar);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find progress CircularProgressIndicator
        CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, R.id.progress);
        // If a different widget class sits under this ID, the unchecked generic cast fails with
        // ClassCastException at the assignment, before this null check.
        if (progress == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.progress);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find rec RecyclerView
        RecyclerView rec = ViewBindings.findChildViewById(rootView, R.id.rec);
        if (rec == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.rec);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt_no_data MaterialTextView
        MaterialTextView txtNoData = ViewBindings.findChildViewById(rootView, R.id.txt_no_data);
        if (txtNoData == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.txt_no_data);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Find txt_title MaterialTextView
        MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txt_title);
        if (txtTitle == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.txt_title);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // The arguments are positional; txtNoData and txtTitle are both MaterialTextView, so
        // swapping them would compile silently. The cast throws ClassCastException if the layout
        // root is not a ConstraintLayout.
        ActivityJunkDetailBinding binding = new ActivityJunkDetailBinding(
                (ConstraintLayout) rootView,
                btnBack,
                btnDelete,
                chkAll,
                progress,
                rec,
                txtNoData,
                txtTitle
        );

        // Returned detached; setContentView in onCreate attaches rootView.
        return binding;
    }
}
