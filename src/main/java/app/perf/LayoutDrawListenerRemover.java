package app.perf;

import android.view.View;
import android.view.ViewTreeObserver;

// ViewTreeObserver.OnGlobalLayoutListener from FirstDrawRunner#onDraw():
// removes the OnDraw listener from the view once the next layout has run.
public final class LayoutDrawListenerRemover implements ViewTreeObserver.OnGlobalLayoutListener {

    public final FirstDrawRunner drawListener;
    public final View view;

    public LayoutDrawListenerRemover(FirstDrawRunner drawListener, View view) {
        this.drawListener = drawListener;
        this.view = view;
    }

    /**
     * This listener never removes itself, so it stays registered and runs again on every later
     * layout of the view.
     */
    @Override
    public void onGlobalLayout() {
        // Removal happens here and not in onDraw, because a ViewTreeObserver throws if an
        // OnDrawListener is removed during onDraw.
        view.getViewTreeObserver().removeOnDrawListener(drawListener);
    }
}
