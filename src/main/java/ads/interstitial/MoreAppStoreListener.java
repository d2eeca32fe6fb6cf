/*
 * Click handler that opens the store listing for the package of the more-apps entry captured at
 * construction.
 */
package ads.interstitial;

import android.content.Context;
import android.view.View;

import com.bramerel.video.all.document.recovery.ads.model.MoreApps;

import ads2.AppUtils;

public final class MoreAppStoreListener implements View.OnClickListener {
    public final MoreApps.Apps moreApp;
    public final Context context;

    public MoreAppStoreListener(Context context, MoreApps.Apps apps) {
        this.context = context;
        this.moreApp = apps;
    }

    @Override
    public final void onClick(View view) {
        // A null moreApp makes this field read throw on click.
        AppUtils.openPlayStore(context, moreApp.appPkgName);
    }
}
