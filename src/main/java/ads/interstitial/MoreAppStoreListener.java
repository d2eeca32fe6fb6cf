package ads.interstitial;

import android.content.Context;
import android.view.View;

import com.bramerel.video.all.document.recovery.ads.model.MoreApps;

import ads2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * A single-path variant of the click listeners, with no kind field.
 */
public final class MoreAppStoreListener implements View.OnClickListener {
    public final MoreApps.Apps moreApp;
    public final Context context;

    public MoreAppStoreListener(Context context, MoreApps.Apps apps) {
        super();
        this.context = context;
        this.moreApp = apps;
    }

    @Override
    public final void onClick(View it) {
        Context context = this.context;
        // The check runs on every click, not when the listener is built.
        Intrinsics.checkNotNullParameter(context, "$context");
        MoreApps.Apps moreApp = this.moreApp;
        Intrinsics.checkNotNullParameter(moreApp, "$moreApp");
        AppUtils.openPlayStore(context, moreApp.appPkgName);
    }
}
