/*
 * Dialog dismiss handler that forwards the dismissal to a MenuActionListener by calling its
 * onComplete.
 */
package ads.interstitial;

import android.content.DialogInterface;

import callbacks.MenuActionListener;

public final class AdDismissListener implements DialogInterface.OnDismissListener {
    public final MenuActionListener listener;

    public AdDismissListener(MenuActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // A null listener makes dismissal a no-op.
        if (listener != null) {
            listener.onComplete();
        }
    }
}
