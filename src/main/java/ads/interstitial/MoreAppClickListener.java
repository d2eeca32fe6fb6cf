/*
 * Click handler for a more-apps entry that opens the store listing of its package through
 * AppUtils.
 */
package ads.interstitial;

import android.content.Context;
import android.view.View;

import com.bramerel.video.all.document.recovery.ads.model.MoreApps;

import ads2.AppUtils;

/**
 * Opens the store page for moreApp's package, whatever the kind.
 */
public final class MoreAppClickListener implements View.OnClickListener {
    public final int kind;
    public final MoreApps.Apps moreApp;
    public final Context context;

    public MoreAppClickListener(Context context, MoreApps.Apps apps, int kind) {
        this.kind = kind;
        this.context = context;
        this.moreApp = apps;
    }

    @Override
    public final void onClick(View view) {
        // moreApp must be non-null, as its appPkgName is read directly on each click.
        AppUtils.openPlayStore(context, moreApp.appPkgName);
    }
}
