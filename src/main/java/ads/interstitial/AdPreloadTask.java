/*
 * When run, clears AdHelper's loading flag and then starts a fresh interstitial load with the
 * captured context.
 */
package ads.interstitial;

import android.content.Context;

public final class AdPreloadTask implements Runnable {
    public final Context context;

    public AdPreloadTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        AdHelper.isLoading = false;
        AdHelper.loadInterstitial(context);
    }
}
