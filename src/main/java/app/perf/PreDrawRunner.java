/*
 * Pre-draw listener that acts once for its view. On the first pre-draw it takes the view
 * atomically and unregisters itself. It then posts startAction to the end of the main queue and
 * endAction to its front, so endAction runs before startAction. It always returns true, so the
 * frame is never cancelled.
 */
package app.perf;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

import frames.PreDrawStartTask;
import predraw.PreDrawEndTask;

// ViewTreeObserver.OnPreDrawListener which would post its callbacks exactly once
public final class PreDrawRunner implements ViewTreeObserver.OnPreDrawListener {

    @SuppressLint("ThreadPoolCreation")
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicReference<View> pendingView;
    public final Runnable startAction;
    public final Runnable endAction;

    public PreDrawRunner(View view, PreDrawStartTask startAction, PreDrawEndTask endAction) {
        this.pendingView = new AtomicReference<>(view);
        this.startAction = startAction;
        this.endAction = endAction;
    }

    @Override
    public boolean onPreDraw() {
        View oldView = pendingView.getAndSet(null);
        if (oldView == null) {
            // Later calls, after the view was taken, post nothing and still let the frame draw.
            return true;
        }
        oldView.getViewTreeObserver().removeOnPreDrawListener(this);

        handler.post(startAction);
        handler.postAtFrontOfQueue(endAction);

        // Shall not skip the current frame
        return true;
    }
}
