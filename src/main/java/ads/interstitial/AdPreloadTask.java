package ads.interstitial;

import android.content.Context;

import runtime.KotlinIntrinsics;

public final class AdPreloadTask implements Runnable {
    public final Context context;

    public AdPreloadTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        KotlinIntrinsics.checkParameter(context, "$context");
        // Order matters: the flag is reset before loadInterstitial runs.
        AdHelper.isLoading = false;
        AdHelper.loadInterstitial(context);
    }
}
