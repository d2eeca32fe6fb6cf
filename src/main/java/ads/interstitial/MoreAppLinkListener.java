package ads.interstitial;

import android.content.Context;
import android.view.View;

import com.bramerel.video.all.document.recovery.ads.model.MoreApps;

import ads2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the store page for moreApp's package; both kind branches do the same.
 */
public final class MoreAppLinkListener implements View.OnClickListener {
    public final int kind;
    public final MoreApps.Apps moreApp;
    public final Context context;

    /**
     * kind comes last here but is stored first.
     */
    public MoreAppLinkListener(Context context, MoreApps.Apps apps, int kind) {
        super();
        this.kind = kind;
        this.context = context;
        this.moreApp = apps;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        MoreApps.Apps moreApp = this.moreApp;
        Context context = this.context;
        switch (kind) {
            case 0:
                // context and moreApp are checked at click time, not in the constructor.
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(moreApp, "$moreApp");
                AppUtils.openPlayStore(context, moreApp.appPkgName);
                break;
            default:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(moreApp, "$moreApp");
                AppUtils.openPlayStore(context, moreApp.appPkgName);
                break;
        }
    }
}
