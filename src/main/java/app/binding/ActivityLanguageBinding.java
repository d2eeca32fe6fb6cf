/*
 * Holds the language screen's views in final fields: the root, the ad container, the native ad
 * layout, a card, the done button and the list. The constructor stores the six views it receives
 * and does no lookup or inflation of its own.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of activity_language; LanguageActivityBinder looks them up.
 */
public final class ActivityLanguageBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final MaterialButton btnDone;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final NativeAdLayout nativeAdLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public ActivityLanguageBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout adContainer,
            @NonNull MaterialButton btnDone, @NonNull MaterialCardView card,
            @NonNull NativeAdLayout nativeAdLayout, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.btnDone = btnDone;
        this.card = card;
        this.nativeAdLayout = nativeAdLayout;
        this.recyclerView = recyclerView;
    }

}
