/*
 * Application class that tracks the foreground activity and runs the app open ad flow. Activity
 * callbacks keep currentActivity on the started or resumed activity, and the process lifecycle
 * observer shows an ad when the app returns to the foreground. loadAppOpenAd stores a result
 * listener and then either answers it at once or lets the inner AppOpenAdManager load. The manager
 * walks the remote-config id list until one id loads, then shows that ad. Its isLoading and
 * isShowing flags, shared with AppOpenAdCallback, keep loads and shows from overlapping, and
 * results come back through AppOpenResultForwarder to resultListener.
 */
package com.bramerel.video.all.document.recovery.ads.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import adsupport.PaidEventListener;
import adsupport.ShowAppOpenTask;

import com.google.android.gms.ads.appopen.AppOpenAd;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ads2.InterstitialLoader;
import ads2.AppState;
import ads2.AppUtils;

import java.util.Date;

import org.json.JSONArray;

public final class RecoveryApp extends Application implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    /**
     * Created by the first loadAppOpenAd call that passes the ads and remote-config checks. It is
     * null until then, and while it is null foreground starts show nothing.
     */
    public AppOpenAdManager appOpenAdManager;
    /**
     * The show target for foreground starts and loaded ads; it is null after that activity is
     * destroyed.
     */
    public Activity currentActivity;
    /**
     * Each loadAppOpenAd call replaces it. The load callback and AppOpenResultForwarder read it
     * when they fire, so they use the latest one.
     */
    public AppOpenResultListener resultListener;

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Only ON_START events matter. When interstitialShowing (an interstitial is on screen) is
        // set or appOpenOnForeground is cleared (the app sent the user to another screen), the
        // event only sets appOpenOnForeground again. Later starts show an ad unless SplashActivity
        // is on top.
        if (event == Lifecycle.Event.ON_START) {
            if (!AppState.interstitialShowing && AppState.appOpenOnForeground) {
                Activity activity = this.currentActivity;
                if (AppUtils.equalsIgnoreCaseOrNull(activity != null ? activity.getClass().getSimpleName() : null, "SplashActivity")) {
                    return;
                }
                if (activity != null) {
                    AppOpenAdManager manager = this.appOpenAdManager;
                    if (manager != null) {
                        // showAd reports through AppOpenResultForwarder, so the listener from the
                        // last loadAppOpenAd call also hears about foreground shows.
                        manager.showAd(activity);
                    }
                }
            } else {
                AppState.appOpenOnForeground = true;
            }
        }
    }

    /**
     * Entry point for a caller waiting on an app open ad. The listener gets false when ads may not
     * be shown and true when app open ads are disabled in remote config. Before either result the
     * pending splash timeout callbacks are cleared.
     */
    public final void loadAppOpenAd(Activity activity, AppOpenResultListener listener) {
        this.currentActivity = activity;
        this.resultListener = listener;
        AppUtils.logMessage(this, "---ADS---:AppOpen:loadGoogleAd");
        boolean canShowAds = AppState.Companion.shouldShowAds(this);
        boolean result = false;
        AppOpenResultListener currentListener;
        if (!canShowAds) {
            // Pending main-handler tasks of InterstitialLoader are dropped so that none of them
            // runs after the listener has its answer.
            InterstitialLoader.mainHandler.removeCallbacksAndMessages(null);
            currentListener = this.resultListener;
            if (currentListener == null) {
                return;
            }
        } else {
            if (FirebaseRemoteConfig.getInstance().getBoolean("appOpenEnabled")) {
                // The first call only creates the manager and starts a load from the first id. The
                // answer then comes later: either the load callback shows the ad, or the listener
                // gets true once every id has failed.
                if (appOpenAdManager == null) {
                    (appOpenAdManager = new AppOpenAdManager()).loadAd(this, false);
                    return;
                }
                if (this.resultListener != null) {
                    InterstitialLoader.mainHandler.removeCallbacksAndMessages(null);
                    // Later calls that have a listener post ShowAppOpenTask to run 1500 ms later;
                    // with a null listener nothing is posted and no result is sent.
                    new Handler(Looper.getMainLooper()).postDelayed(new ShowAppOpenTask(this), 1500L);
                }
                return;
            }
            InterstitialLoader.mainHandler.removeCallbacksAndMessages(null);
            currentListener = this.resultListener;
            if (currentListener == null) {
                return;
            }
            result = true;
        }
        currentListener.onResult(result);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // Activity callbacks are registered so currentActivity follows the started or resumed
        // activity; the process lifecycle reports when the app comes to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Only the current activity's destruction clears the reference, so none is held after
        // destruction and a finished screen below does not drop the one on top.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Both started and resumed update the field, so the activity on top counts as current even
        // before it resumes.
        currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    /**
     * Holds at most one loaded app open ad with its load time and drives both loading and showing.
     * AppOpenAdCallback and the load callback also write its public fields.
     */
    public final class AppOpenAdManager {
        /**
         * Position in the appOpenIds array of the id being tried; a fresh load resets it to 0.
         */
        public int adIndex;
        public AppOpenAd appOpenAd;
        /**
         * True while a request is in flight or a delayed reload is pending; loadAd does nothing
         * while it is set.
         */
        public boolean isLoading;
        public boolean isShowing;
        /**
         * Main-thread handler that runs the delayed reload after a dismissal.
         */
        public final Handler mainHandler = new Handler(Looper.getMainLooper());
        /**
         * Wall-clock milliseconds at which the current ad loaded.
         */
        public long loadTime;

        // A loaded ad is usable for four hours.
        public final boolean isAdAvailable() {
            // The limit is 14,400,000 ms: an ad loaded 14,399,999 ms ago still counts, one loaded
            // exactly that long ago does not.
            return this.appOpenAd != null && new Date().getTime() - this.loadTime < 4 * 60 * 60 * 1000L;
        }

        public final void loadAd(Context context, boolean isLoadNext) {
            try {
                // Skipped entirely while a load is running or a fresh ad is held, so repeated
                // calls cannot stack requests.
                if (!this.isLoading && !isAdAvailable()) {
                    this.isLoading = true;
                    AdRequest request = new AdRequest.Builder().build();
                    // A JSON array string of ad unit ids. A JSONException from parsing or from
                    // getString(0) on an empty array is rethrown unchecked by the catch below.
                    String appOpenIds = FirebaseRemoteConfig.getInstance().getString("appOpenIds");
                    JSONArray jsonArray = new JSONArray(appOpenIds);
                    // A fresh load starts at the first id; after a failure the next id is tried.
                    String adId = "";
                    if (!isLoadNext) {
                        this.adIndex = 0;
                        adId = jsonArray.getString(0);
                    } else if (++this.adIndex < jsonArray.length()) {
                        adId = jsonArray.getString(adIndex);
                    }
                    if (AppUtils.equalsIgnoreCaseOrNull(adId, "")) {
                        // Every id failed: the next show starts a fresh load.
                        this.isLoading = false;
                        InterstitialLoader.mainHandler.removeCallbacksAndMessages(null);
                        AppOpenResultListener listener = RecoveryApp.this.resultListener;
                        if (listener != null) {
                            // The waiting listener gets true, the same answer as when app open ads
                            // are disabled.
                            listener.onResult(true);
                        }
                    } else {
                        // The load runs asynchronously, and isLoading stays true until one of the
                        // callbacks below clears it.
                        AppOpenAd.load(
                                context,
                                adId,
                                request,
                                new AppOpenAd.AppOpenAdLoadCallback() {
                                    @Override
                                    public final void onAdLoaded(AppOpenAd ad) {
                                        AppUtils.logMessage(this, "AppOpenAdManager:onAdLoaded");
                                        AppOpenAdManager.this.appOpenAd = ad;
                                        AppOpenAdManager.this.isLoading = false;
                                        // Stamps the time for the four-hour check in
                                        // isAdAvailable.
                                        AppOpenAdManager.this.loadTime = (new Date()).getTime();
                                        InterstitialLoader.mainHandler.removeCallbacksAndMessages(null);
                                        // The ad is shown at once only while a caller is waiting
                                        // through resultListener; otherwise it is kept for a later
                                        // foreground start.
                                        if (RecoveryApp.this.resultListener != null) {
                                            Activity activity = RecoveryApp.this.currentActivity;
                                            // Showing needs a current activity; with none left
                                            // (it was closed during the load) the ad is kept.
                                            if (activity != null) {
                                                AppOpenAdManager.this.showAd(activity);
                                            }
                                        }
                                    }

                                    @Override
                                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                                        AppUtils.logMessage(this, "AppOpenAdManager:onAdFailedToLoad:" + loadAdError.getMessage());
                                        AppOpenAdManager.this.appOpenAd = null;
                                        AppOpenAdManager.this.isLoading = false;
                                        // Tries the next id. isLoading was cleared just above, so
                                        // this call is not skipped.
                                        AppOpenAdManager.this.loadAd(context, true);
                                    }
                                });
                    }
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public final void showAd(Activity activity) {
            // A new forwarder is made for each call, and it reads resultListener only when a
            // result arrives.
            AppOpenResultForwarder resultForwarder = new AppOpenResultForwarder(RecoveryApp.this);
                if (!AppState.Companion.shouldShowAds(RecoveryApp.this)) {
                // When ads may not be shown, the listener gets false and nothing is loaded.
                resultForwarder.onResult(false);
            } else if (this.isShowing) {
                // A show already in progress sends no answer here; its own callback reports later.
                AppUtils.logMessage(this, "AppOpenAdManager : The app open ad is already showing.");
            } else if (!this.isAdAvailable()) {
                AppUtils.logMessage(this, "AppOpenAdManager : The app open ad is not ready yet.");
                // The listener gets true at once, then a fresh load starts. That load shows its ad
                // by itself only if resultListener is still set when it finishes.
                resultForwarder.onResult(true);
                this.loadAd(activity, false);
            } else {
                AppUtils.logMessage(this, "AppOpenAdManager : Will show ad.");
                AppOpenAd ad = this.appOpenAd;
                if (ad != null) {
                    // On a dismissal or a failed show, the callback clears the ad and the flags
                    // and starts the next load.
                    ad.setFullScreenContentCallback(new AppOpenAdCallback(this, resultForwarder, activity, RecoveryApp.this));
                }

                // Paid events go to PaidEventListener only when manualPaidEvent is on in remote
                // config.
                if (FirebaseRemoteConfig.getInstance().getBoolean("manualPaidEvent")) {
                    ad = this.appOpenAd;
                    if (ad != null) {
                        ad.setOnPaidEventListener(new PaidEventListener(this, activity));
                    }
                }

                ad = this.appOpenAd;
                if (ad != null) {
                    // isShowing is set by AppOpenAdCallback once the ad appears, not here, so a
                    // show that fails never marks it.
                    ad.show(activity);
                }
            }
        }

        // Rethrows checked exceptions such as JSONException without declaring them.
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Result sink given to AppOpenAdCallback; the instance passed in showAd is an
     * AppOpenResultForwarder.
     */
    public interface AdShowListener {
        void onResult(boolean result);
    }

    /**
     * Set by callers of loadAppOpenAd. Whichever path ends the flow decides whether it gets true
     * or false.
     */
    public interface AppOpenResultListener {
        void onResult(boolean result);
    }
}
