/*
 * Chooses which ad step runs at splash. When adKey equals "int" in any case and forceLoad is
 * false, it hands off to InterstitialLoader.loadInterstitial. Otherwise it shows an app-open ad
 * through the RecoveryApp, and AdDismissHandler handles the result. When the Application is not a
 * RecoveryApp, it starts an interstitial load and fires the callback after the splashTime delay.
 */
package ads2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.interstitial.AdHelper;
import callbacks.AdCompletionCallback;
import com.bramerel.video.all.document.recovery.ads.app.RecoveryApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The splash ad step, run on the main thread once the remote config is in.
 */
public final class RemoteConfigAdLoader implements Runnable {
   public final String adKey;
   public final boolean forceLoad;
   public final Context context;
   public final Application application;
   public final Activity activity;
   public final AdCompletionCallback callback;

   public RemoteConfigAdLoader(String adKey, boolean forceLoad, Context context, Application application, Activity activity,
                        AdCompletionCallback adCompletionCallback) {
      this.adKey = adKey;
      this.forceLoad = forceLoad;
      this.context = context;
      this.application = application;
      this.activity = activity;
      this.callback = adCompletionCallback;
   }

   @Override
   public final void run() {
      if (AppUtils.equalsIgnoreCaseOrNull(this.adKey, "int") && !this.forceLoad) {
         InterstitialLoader.loadInterstitial(this.context, this.application, this.activity, this.callback, false);
      } else {
         // The guarded cast means an Application of any other type takes the delayed path instead
         // of throwing ClassCastException.
         RecoveryApp app = this.application instanceof RecoveryApp ? (RecoveryApp) this.application : null;
         if (app == null) {
            AdHelper.loadInterstitial(this.context);
            // postDelayed reads this value as milliseconds, so a splashTime of 3000 waits three
            // seconds before CallbackPoster runs the callback.
            long splashDelay = FirebaseRemoteConfig.getInstance().getLong("splashTime");
            (new Handler(Looper.getMainLooper())).postDelayed(new CallbackPoster(this.callback), splashDelay);
         } else {
            // AdDismissHandler clears this listener, reloads the interstitial and then runs the
            // callback once the app-open ad reports its result.
            app.loadAppOpenAd(this.activity, new AdDismissHandler(app, this.context, this.callback));
         }
      }
   }
}
