package common;

import android.app.Activity;

/**
 * Posted by the screens that hand over to another one. kind 4, the one its callers pass, closes
 * the target activity once the next screen has started.
 */
public final class FinishActivityRunnable implements Runnable {
    public final int kind;
    public final Activity target;

    /**
     * Holds a strong reference to target until the runnable runs or is removed from its queue.
     */
    public FinishActivityRunnable(int kind, Activity target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        target.finish();
    }
}
