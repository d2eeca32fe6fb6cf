/*
 * Plain holder for one restored-files tab's views: Delete, a select-all box, a progress indicator,
 * the list, and the no-data and select-all texts. The constructor stores the seven views exactly
 * as given and looks nothing up.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of fragment_restored; RestoredFragment looks them up.
 */
public final class RestoredBinding {

    /**
     * The root is a FrameLayout, unlike the activity holders here, whose roots are
     * ConstraintLayout.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final MaterialButton btnDelete;

    @NonNull
    public final MaterialCheckBox chkAll;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final RecyclerView rec;

    @NonNull
    public final MaterialTextView txtNoData, txtSelectAll;

    /**
     * The two texts come last, txtNoData before txtSelectAll. Because both are MaterialTextView,
     * swapping them would still compile.
     */
    public RestoredBinding(@NonNull FrameLayout root, @NonNull MaterialButton btnDelete,
            @NonNull MaterialCheckBox chkAll, @NonNull CircularProgressIndicator progress,
            @NonNull RecyclerView rec, @NonNull MaterialTextView txtNoData,
            @NonNull MaterialTextView txtSelectAll) {
        this.root = root;
        this.btnDelete = btnDelete;
        this.chkAll = chkAll;
        this.progress = progress;
        this.rec = rec;
        this.txtNoData = txtNoData;
        this.txtSelectAll = txtSelectAll;
    }

}
