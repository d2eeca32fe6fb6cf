package ads.interstitial;

import android.content.DialogInterface;

import callbacks.MenuActionListener;

public final class AdDismissListener implements DialogInterface.OnDismissListener {
    public final MenuActionListener listener;

    public AdDismissListener(MenuActionListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MenuActionListener it = this.listener;
        if (it != null) {
            it.onComplete();
        }
    }
}
