package ads2;

import android.content.Context;

import ads.interstitial.AdHelper;
import callbacks.AdCompletionCallback;
import com.bramerel.video.all.document.recovery.ads.app.RecoveryApp;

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
    * The app-open ad is cleared either way and intSkip is stored only on success. A new
    * interstitial load then starts and the callback fires.
    */
   @Override
   public void onResult(boolean success) {
      this.app.appOpenAd = null;
      if (success) {
         AppState.nativeLayoutRes = (int) g7.a_2.b().e("intSkip");
      }

      AdHelper.loadInterstitial(this.context);
      AdCompletionCallback callback = this.callback;
      if (callback != null) {
         callback.onComplete();
      }

   }
}
