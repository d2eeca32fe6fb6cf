package ads.interstitial;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class AdPreloadTask implements Runnable {
    public final Context context;

    public AdPreloadTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        // Order matters: the flag is reset before loadInterstitial runs.
        AdHelper.isLoading = false;
        AdHelper.loadInterstitial(context);
    }
}
