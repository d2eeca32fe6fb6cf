/*
 * Deferred call: when run, it asks the AdHelper singleton to show an AdMob interstitial with the
 * context and listener captured at construction.
 */
package ads.interstitial;

import android.content.Context;

import callbacks.MenuActionListener;

public final class AdLoadTask implements Runnable {
    public final MenuActionListener listener;
    public final Context context;

    public AdLoadTask(Context context, MenuActionListener callback) {
        this.context = context;
        this.listener = callback;
    }

    @Override
    public final void run() {
        AdHelper.INSTANCE.showAdmobInterstitial(this.context, this.listener);
    }
}
