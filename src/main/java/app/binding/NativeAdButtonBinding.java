package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of a native ad laid out around a single button, with no icon or text view.
 */
public final class NativeAdButtonBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final NativeAdLayout nativeAdLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only stores references; the caller must find every view itself, as no inflate method exists
     * here.
     */
    public NativeAdButtonBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout adContainer,
            @NonNull MaterialButton button, @NonNull MaterialCardView card,
            @NonNull NativeAdLayout nativeAdLayout, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.button = button;
        this.card = card;
        this.nativeAdLayout = nativeAdLayout;
        this.recyclerView = recyclerView;
    }

}
