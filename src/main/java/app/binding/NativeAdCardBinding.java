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
 * Holds the views of a native ad card that also carries a button, a check box and a text view.
 */
public final class NativeAdCardBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final NativeAdLayout nativeAdLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView textView;

    /**
     * Nine same-shaped references are stored with no checks; keep argument order aligned with the
     * field names when adding views.
     */
    public NativeAdCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout adContainer,
            @NonNull ImageView icon, @NonNull MaterialButton button, @NonNull MaterialCardView card,
            @NonNull MaterialCheckBox checkBox, @NonNull NativeAdLayout nativeAdLayout,
            @NonNull RecyclerView recyclerView, @NonNull MaterialTextView textView) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.icon = icon;
        this.button = button;
        this.card = card;
        this.checkBox = checkBox;
        this.nativeAdLayout = nativeAdLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

}
