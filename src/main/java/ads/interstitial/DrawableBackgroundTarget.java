/*
 * Glide target that applies a loaded drawable as the background of an image view rather than as
 * its image content.
 */
package ads.interstitial;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class DrawableBackgroundTarget extends CustomTarget<Drawable> {
    public final AppCompatImageView imageView;

    public DrawableBackgroundTarget(AppCompatImageView view) {
        this.imageView = view;
    }

    /**
     * Nothing is reset when Glide clears the load, so the last background stays on the view.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        this.imageView.setBackground(drawable);
    }
}
