package ads2;

import android.content.Context;

import ads.interstitial.AdHelper;
import callbacks.AdCompletionCallback;
import com.bramerel.video.all.document.recovery.ads.app.RecoveryApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class AdDismissHandler implements RecoveryApp.AppOpenResultListener {
   public final RecoveryApp app;
   public final Context context;
   public final AdCompletionCallback callback;

   public AdDismissHandler(RecoveryApp app, Context context, AdCompletionCallback callback) {
      this.app = app;
      this.context = context;
      this.callback = callback;
   }

   /**
    * The app-open result listener is cleared either way and intSkip is stored only on success. A new
    * interstitial load then starts and the callback fires.
    */
   @Override
   public void onResult(boolean success) {
      this.app.resultListener = null;
      if (success) {
         AppState.interstitialCallCount = (int) FirebaseRemoteConfig.getInstance().getLong("intSkip");
      }

      AdHelper.loadInterstitial(this.context);
      if (callback != null) {
         callback.onComplete();
      }

   }
}
