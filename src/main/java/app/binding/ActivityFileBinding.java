/*
 * Holds the file screen's views in final fields: the root, the ad container and native ad layout,
 * the back and restore buttons, a card, the select-all check box, the list and its title. The
 * constructor only stores what it is given, so the code that builds it must already have found all
 * nine views.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of activity_file; FileActivityBinder looks them up.
 */
public final class ActivityFileBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final MaterialButton btnRestore;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final MaterialCheckBox chkAll;

    @NonNull
    public final NativeAdLayout nativeAdLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView txtTitle;

    public ActivityFileBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout adContainer,
            @NonNull ImageView btnBack, @NonNull MaterialButton btnRestore, @NonNull MaterialCardView card,
            @NonNull MaterialCheckBox chkAll, @NonNull NativeAdLayout nativeAdLayout,
            @NonNull RecyclerView recyclerView, @NonNull MaterialTextView txtTitle) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.btnBack = btnBack;
        this.btnRestore = btnRestore;
        this.card = card;
        this.chkAll = chkAll;
        this.nativeAdLayout = nativeAdLayout;
        this.recyclerView = recyclerView;
        this.txtTitle = txtTitle;
    }

}
