/*
 * Relays each show result to the listener RecoveryApp holds at the moment onResult runs, not the
 * one it held at construction; with no listener set, the result is dropped.
 */
package com.bramerel.video.all.document.recovery.ads.app;

public final class AppOpenResultForwarder implements RecoveryApp.AdShowListener {
    public final RecoveryApp app;

    public AppOpenResultForwarder(RecoveryApp recoveryApp) {
        this.app = recoveryApp;
    }

    @Override 
    public final void onResult(boolean result) {
        RecoveryApp.AppOpenResultListener appOpenResultListener = this.app.resultListener;
        if (appOpenResultListener != null) {
            appOpenResultListener.onResult(result);
        }
    }
}
