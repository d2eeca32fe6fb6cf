package ads2;

import android.app.Application;
import android.content.Context;

import ads.interstitial.AdHelper;
import callbacks.AdCompletionCallback;
import com.bramerel.video.all.document.recovery.ads.app.RecoveryApp;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdEventCallback extends FullScreenContentCallback {
   public final Application application;
   public final Context context;
   public final AdCompletionCallback callback;

   public AdEventCallback(Application app, Context context, AdCompletionCallback adCompletionCallback) {
      this.application = app;
      this.context = context;
      this.callback = adCompletionCallback;
   }

   /**
    * onAdClicked logs the ad as clicked; onAdImpression, below, logs it as an impression.
    */
   @Override
   public void onAdClicked() {
      AdAnalytics.AdEvents.logInterstitialImpression(this.context, "admob", true);
   }

   /**
    * Dismissal and failure share the same cleanup. The cached interstitial is dropped and
    * interstitialShowing turns false. An app-open ad is shown with no activity or listener, then
    * the reload starts and the callback fires.
    */
   @Override
   public void onAdDismissedFullScreenContent() {
      InterstitialLoader.interstitialAd = null;
      AppState.interstitialShowing = false;
      RecoveryApp app = application instanceof RecoveryApp ? (RecoveryApp) application : null;
      if (app != null) {
         app.loadAppOpenAd(null, null);
      }

      AdHelper.loadInterstitial(this.context);
      if (callback != null) {
         callback.onComplete();
      }

   }

   @Override
   public void onAdFailedToShowFullScreenContent(AdError error) {
      InterstitialLoader.interstitialAd = null;
      AppState.interstitialShowing = false;
      RecoveryApp app = application instanceof RecoveryApp ? (RecoveryApp) application : null;
      if (app != null) {
         app.loadAppOpenAd(null, null);
      }

      AdHelper.loadInterstitial(this.context);
      if (callback != null) {
         callback.onComplete();
      }

   }

   @Override
   public void onAdImpression() {
      AdAnalytics.AdEvents.logInterstitialImpression(this.context, "admob", false);
   }

   /**
    * In this class only onAdShowedFullScreenContent sets interstitialShowing back to true.
    */
   @Override
   public void onAdShowedFullScreenContent() {
      AppState.interstitialShowing = true;
   }
}
