/*
 * Receives Audience Network interstitial events and turns them into shared static state in
 * AdHelper and AppState. Display closes the loading dialog, marks the ad as showing and calls
 * AdHelper.pendingCallback. Dismissal clears the ad, calls the same callback's onComplete and
 * schedules a reload. An error clears the ad and may switch loading to the "google" network
 * according to remote config.
 */
package ads.interstitial;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import android.app.Dialog;
import callbacks.MenuActionListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import loading.AdLoadingDialog;

import ads2.AdAnalytics;
import ads2.AppState;
import ads2.AppUtils;

public final class MetaInterstitialListener implements InterstitialAdListener {
    public final Context context;

    public MetaInterstitialListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        // Clicks and impressions share one analytics call; the last argument is true here for a
        // click and false in onLoggingImpression.
        AdAnalytics.AdEvents.logInterstitialImpression(this.context, "meta", true);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        AdAnalytics.AdEvents.logInterstitialImpression(this.context, "meta", false);
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        // The loading dialog may be null or already hidden, so it is dismissed only when showing.
        Dialog loadingDialog = AdLoadingDialog.dialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // interstitialShowing stays true while the ad is on screen and goes back to false on
        // dismissal.
        AppState.interstitialShowing = true;
        // Only after a load that did not fail are clicksSinceInterstitial reset to 0 and
        // lastInterstitialTime set to the display time.
        if (!AdHelper.adLoadFailed) {
            AppState.clicksSinceInterstitial = 0;
            AppState.lastInterstitialTime = System.currentTimeMillis();
        }
        MenuActionListener callback = AdHelper.pendingCallback;
        if (callback != null) {
            callback.onAdShown();
        }
        AppState.Companion.setInterstitialAdPref("meta");
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        // Dropping the shown ad leaves AdShowTask nothing to show until a reload replaces it.
        AdHelper.metaInterstitialAd = null;
        AppState.interstitialShowing = false;
        MenuActionListener callback = AdHelper.pendingCallback;
        if (callback != null) {
            callback.onComplete();
        }
        AdHelper.scheduleReload(this.context);
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        AdHelper.isLoading = false;
        AdHelper.needsReload = true;
        AdHelper.metaInterstitialAd = null;
        // An adPref of "meta" sets the network to "meta", and "both" with metaBackFill true sets
        // it to "google". Other values leave interstitialNetwork unchanged. For example, "both"
        // plus metaBackFill true ends in loadGoogleAd(context, false).
        String string = FirebaseRemoteConfig.getInstance().getString("adPref");
        if (AppUtils.equalsIgnoreCaseOrNull(string, "meta")) {
            AppState.interstitialNetwork = "meta";
        } else if (AppUtils.equalsIgnoreCaseOrNull(string, "both") && FirebaseRemoteConfig.getInstance().getBoolean("metaBackFill")) {
            AppState.interstitialNetwork = "google";
        }
        if (AppUtils.equalsIgnoreCaseOrNull(AppState.interstitialNetwork, "")) {
            AppState.Companion.loadInterstitialAdPref();
        }
        if (AppUtils.equalsIgnoreCaseOrNull(AppState.interstitialNetwork, "google")) {
            AdHelper.INSTANCE.loadGoogleAd(this.context, false);
        }
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // A successful load clears both the in-progress flag and the reload flag that onError
        // sets.
        AdHelper.isLoading = false;
        AdHelper.needsReload = false;
    }
}
