/*
 * Reacts to the full-screen events of one shown app open ad for RecoveryApp.AppOpenAdManager. A
 * dismissal or a failed show clears the manager's ad and showing flag, reports a result to the
 * listener it was given, and starts the next load. After a dismissal the load first waits
 * appOpenTimeInterval seconds from remote config. Clicks and impressions go to AdAnalytics, and a
 * successful show marks the manager as showing so that a second show is refused.
 */
package com.bramerel.video.all.document.recovery.ads.app;

import android.app.Activity;

import com.google.android.gms.ads.AdError;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ads2.AdAnalytics;
import ads2.AppUtils;

import runnables.AppOpenReloadTask;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final RecoveryApp.AppOpenAdManager adManager;
    public final Activity activity;
    public final RecoveryApp app;
    public final RecoveryApp.AdShowListener showListener;

    public AppOpenAdCallback(RecoveryApp.AppOpenAdManager appOpenAdManager, AppOpenResultForwarder resultForwarder, Activity activity, RecoveryApp recoveryApp) {
        this.adManager = appOpenAdManager;
        this.showListener = resultForwarder;
        this.activity = activity;
        this.app = recoveryApp;
    }

    @Override 
    public final void onAdClicked() {
        // Clicks use the same analytics call as impressions; the true flag tells them apart.
        AdAnalytics.AdEvents.logAppOpenImpression(this.app, true);
    }

    @Override 
    public final void onAdDismissedFullScreenContent() {
        this.adManager.appOpenAd = null;
        this.adManager.isShowing = false;
        AppUtils.logMessage(this, "AppOpenAdManager : onAdDismissedFullScreenContent.");
        if (showListener != null) {
            // A dismissal reports false; a failed show reports true instead.
            showListener.onResult(false);
        }
        // The remote value counts seconds, and zero or a negative value reloads at once.
        long intervalSeconds = (int) FirebaseRemoteConfig.getInstance().getLong("appOpenTimeInterval");
        if (intervalSeconds <= 0) {
            adManager.loadAd(activity, false);
            return;
        }
        // Block loading until the configured delay has passed, then load the next ad.
        adManager.isLoading = true;
        // The delay is given in milliseconds, so a value of 45 waits 45000 ms.
        adManager.mainHandler.postDelayed(new AppOpenReloadTask(adManager, activity), intervalSeconds * 1000);
    }

    @Override 
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.adManager.appOpenAd = null;
        this.adManager.isShowing = false;
        AppUtils.logMessage(this, "AppOpenAdManager : onAdFailedToShowFullScreenContent: " + adError.getMessage());
        if (showListener != null) {
            showListener.onResult(true);
        }
        // With appOpenAd cleared above, isAdAvailable is false, so loadAd starts over at the first
        // id unless a load is already running.
        this.adManager.loadAd(this.activity, false);
    }

    @Override 
    public final void onAdImpression() {
        AdAnalytics.AdEvents.logAppOpenImpression(this.app, false);
    }

    @Override 
    public final void onAdShowedFullScreenContent() {
        // Stays set until a dismissal or a failed show clears it, so showAd refuses any
        // overlapping show.
        this.adManager.isShowing = true;
        AppUtils.logMessage(this, "AppOpenAdManager : onAdShowedFullScreenContent.");
    }
}
