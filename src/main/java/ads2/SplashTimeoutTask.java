/*
 * Splash timeout step that stops waiting for the app-open result. It clears the RecoveryApp result
 * listener so a late result finds no listener. It then marks the interstitial loader as loading
 * with no pending show, and resets the interstitial counter from the intSkip remote value. Finally
 * it starts an interstitial load and runs the callback.
 */
package ads2;

import android.app.Application;
import android.content.Context;

import ads.interstitial.AdHelper;
import callbacks.AdCompletionCallback;
import com.bramerel.video.all.document.recovery.ads.app.RecoveryApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class SplashTimeoutTask implements Runnable {
   public final Context context;
   public final Application application;
   public final AdCompletionCallback callback;

   public SplashTimeoutTask(Application application, Context context, AdCompletionCallback adCompletionCallback) {
      this.application = application;
      this.context = context;
      this.callback = adCompletionCallback;
   }

   @Override
   public void run() {
      RecoveryApp recoveryApp = application instanceof RecoveryApp ? (RecoveryApp) application : null;
      if (recoveryApp != null) {
         recoveryApp.resultListener = null;
      }

      InterstitialLoader.isLoading = true;
      InterstitialLoader.showWhenReady = false;
      AppState.interstitialCallCount = (int) FirebaseRemoteConfig.getInstance().getLong("intSkip");
      AdHelper.loadInterstitial(this.context);
      if (callback != null) {
         callback.onComplete();
      }

   }
}
