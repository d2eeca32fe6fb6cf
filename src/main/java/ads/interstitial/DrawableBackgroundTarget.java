package ads.interstitial;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import targets.ImageTarget;

public final class DrawableBackgroundTarget extends ImageTarget<Drawable> {
    public final AppCompatImageView imageView;

    public DrawableBackgroundTarget(AppCompatImageView view) {
        super();
        this.imageView = view;
    }

    /**
     * Left empty, so the current background stays when the request is cleared.
     */
    @Override
    public final void onCleared(Drawable drawable) {
    }

    @Override
    public final void onReady(Object o) {
        Drawable drawable = (Drawable) o;
        // Applied as the background, not the image source, so it fills the view's bounds.
        this.imageView.setBackground(drawable);
    }
}
