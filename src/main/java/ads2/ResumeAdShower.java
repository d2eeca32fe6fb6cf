/*
 * On ad close, shows the cached interstitial in the stored activity. If no interstitial is cached
 * yet, it sets showWhenReady instead. If an ad is cached but a load is in progress, nothing
 * happens.
 */
package ads2;

import android.app.Activity;

import callbacks.AdCloseCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class ResumeAdShower implements AdCloseCallback {
   public final Activity activity;

   public ResumeAdShower(Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onAdClosed() {
      if (InterstitialLoader.interstitialAd == null) {
         InterstitialLoader.showWhenReady = true;
      } else if (!InterstitialLoader.isLoading) {
         // The shared static field is copied to a local and checked again before show is called.
         InterstitialAd interstitialAd = InterstitialLoader.interstitialAd;
         if (interstitialAd != null) {
            interstitialAd.show(this.activity);
         }
      }

   }
}
