/*
 * Draw listener that runs its action once, on its first draw. The view sits in an AtomicReference
 * and is taken with getAndSet(null), so later draws, or a racing second call, return at once. The
 * action is posted to the front of the main-thread queue. Removal of the listener is left to a
 * LayoutDrawListenerRemover that runs after the next layout, rather than being done inside onDraw.
 */
package app.perf;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

import drawtasks.PostDrawTask;

// ViewTreeObserver.OnDrawListener which would invoke its callback exactly once
public final class FirstDrawRunner implements ViewTreeObserver.OnDrawListener {

    @SuppressLint("ThreadPoolCreation")
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicReference<View> pendingView;
    public final Runnable action;

    public FirstDrawRunner(View view, PostDrawTask action) {
        this.pendingView = new AtomicReference<>(view);
        this.action = action;
    }

    @Override
    public void onDraw() {
        View oldView = pendingView.getAndSet(null);
        if (oldView == null) {
            return;
        }

        // the draw listener is removed again after the next layout
        oldView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutDrawListenerRemover(this, oldView));

        // postAtFrontOfQueue runs the action ahead of any messages already waiting on the main
        // looper.
        handler.postAtFrontOfQueue(action);
    }
}
