/*
 * Plain holder for the junk detail screen's views: back, Delete, a select-all box, a progress
 * indicator, the list and two texts. The constructor stores the eight views as given, taking them
 * after rootView in alphabetical order of field name.
 */
package app.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of activity_whats_junk_detail; WhatsJunkDetailBindingFactory looks them up.
 */
public final class ActivityJunkDetailBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final MaterialButton btnDelete;

    @NonNull
    public final MaterialCheckBox chkAll;

    /**
     * Because this is a CircularProgressIndicator, callers can use its hide() and show() rather
     * than setting visibility flags.
     */
    @NonNull
    public final CircularProgressIndicator progress;

    /**
     * The file list. Its adapter and layout manager are set by other code, not by this holder.
     */
    @NonNull
    public final RecyclerView rec;

    @NonNull
    public final MaterialTextView txtNoData, txtTitle;

    /**
     * Several arguments share a type, so passing txtNoData and txtTitle swapped would still
     * compile.
     */
    public ActivityJunkDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull MaterialButton btnDelete, @NonNull MaterialCheckBox chkAll,
            @NonNull CircularProgressIndicator progress, @NonNull RecyclerView rec,
            @NonNull MaterialTextView txtNoData, @NonNull MaterialTextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDelete = btnDelete;
        this.chkAll = chkAll;
        this.progress = progress;
        this.rec = rec;
        this.txtNoData = txtNoData;
        this.txtTitle = txtTitle;
    }

}
