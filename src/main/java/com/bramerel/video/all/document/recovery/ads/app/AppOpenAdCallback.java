package com.bramerel.video.all.document.recovery.ads.app;

import android.app.Activity;

import adsdk.AdShowError;

import callbacks.ContentCallback;

import config.RemoteConfig;

import helpers.AdTracker;
import helpers.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import runnables.IndexedRunnable;

/**
 * Content callback for one shown app open ad. It clears the held ad when showing ends and starts
 * the next load.
 */
public final class AppOpenAdCallback extends ContentCallback {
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
    public final void onClicked() {
        AdTracker.Companion.report(this.app, true);
    }

    @Override 
    public final void onDismissed() {
        this.adManager.appOpenAd = null;
        this.adManager.isShowing = false;
        AppUtils.log(this, "AppOpenAdManager : onAdDismissedFullScreenContent.");
        RecoveryApp.AdShowListener adShowListener = this.showListener;
        if (adShowListener != null) {
            // Dismissal reports false, while a failure to show reports true.
            adShowListener.onResult(false);
        }
        RecoveryApp.AppOpenAdManager appOpenAdManager = this.adManager;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "context");
        // The value is in seconds and is narrowed to int first. For example, 30 gives a 30,000 ms
        // delay. Zero or a negative value loads at once.
        long intervalSeconds = (long) ((int) RemoteConfig.getInstance().getLong("appOpenTimeInterval"));
        if (intervalSeconds <= 0) {
            appOpenAdManager.loadAd(activity, false);
            return;
        }
        // Block loading until the configured delay has passed, then load the next ad.
        appOpenAdManager.isLoading = true;
        appOpenAdManager.mainHandler.postDelayed(new IndexedRunnable(appOpenAdManager, 4, activity), intervalSeconds * 1000);
    }

    @Override 
    public final void onFailedToShow(AdShowError adError) {
        RecoveryApp.AppOpenAdManager appOpenAdManager = this.adManager;
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.isShowing = false;
        AppUtils.log(this, "AppOpenAdManager : onAdFailedToShowFullScreenContent: " + ((Object) adError.message));
        RecoveryApp.AdShowListener adShowListener = this.showListener;
        if (adShowListener != null) {
            adShowListener.onResult(true);
        }
        this.adManager.loadAd(this.activity, false);
    }

    @Override 
    public final void onImpression() {
        AdTracker.Companion.report(this.app, false);
    }

    @Override 
    public final void onShowed() {
        // isShowing becomes true only once the SDK reports the content shown, not when show() is
        // called.
        this.adManager.isShowing = true;
        AppUtils.log(this, "AppOpenAdManager : onAdShowedFullScreenContent.");
    }
}
