package app.perf;

import android.view.View;

// View.OnAttachStateChangeListener: when view gets attached (for just one time),
// add OnDraw listener to it.
public final class AttachDrawListenerInstaller implements View.OnAttachStateChangeListener {

    public final FirstDrawRunner drawListener;

    public AttachDrawListenerInstaller(FirstDrawRunner drawListener) {
        this.drawListener = drawListener;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.getViewTreeObserver().addOnDrawListener(drawListener);
        // this listener won't be picked up again
        view.removeOnAttachStateChangeListener(this);
    }

    /**
     * If the view detaches before it is ever attached, this listener is dropped and the draw
     * listener is never added to that view.
     */
    @Override
    public void onViewDetachedFromWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
    }
}
