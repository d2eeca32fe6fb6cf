/*
 * Holds the album screen's views in final fields so callers can read them without looking them up
 * again. The constructor only stores the root ConstraintLayout and five child views it is given;
 * it inflates nothing and finds nothing.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of activity_album; AlbumBindingFactory looks them up.
 */
public final class ActivityAlbumBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final NativeAdLayout nativeAdLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public ActivityAlbumBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout adContainer,
            @NonNull ImageView icon, @NonNull MaterialCardView card, @NonNull NativeAdLayout nativeAdLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.icon = icon;
        this.card = card;
        this.nativeAdLayout = nativeAdLayout;
        this.recyclerView = recyclerView;
    }

}
