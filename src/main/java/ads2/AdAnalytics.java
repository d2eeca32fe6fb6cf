/*
 * Sends ad impression, click and paid-revenue events to Firebase Analytics. Each static impression
 * method builds a Bundle with the ad platform and format, then logs an event named from a "c"
 * (click) or "i" (impression) prefix plus platform and format. For impressions only, it also logs
 * a shared app_impression event with the same Bundle. logPaidAdEvent is an instance method,
 * reached through the static analytics field. It converts the micros value to a double and logs it
 * with source, format, unit id and currency, under keys and an event name read through
 * AppState.Companion.decryptValue.
 */
package ads2;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.bramerel.video.all.document.recovery.ads.app.RecoveryApp;

import kotlin.jvm.internal.Intrinsics;

public final class AdAnalytics {
   /**
    * A shared instance is needed because logPaidAdEvent is an instance method, while the
    * impression loggers are static.
    */
   public static final AdEvents analytics = new AdEvents();

   public static final class AdEvents {
      /**
       * The platform is fixed to admob here; with isClicked false this logs i_admob_appopen and
       * then app_impression.
       */
      public static void logAppOpenImpression(RecoveryApp context, boolean isClicked) {
         Bundle params = new Bundle();
         params.putString("ad_platform", "admob");
         params.putString("ad_format", "appopen");
         String prefix = isClicked ? "c" : "i";
         FirebaseAnalytics.getInstance(context).logEvent(prefix + "_admob_appopen", params);
         if (!isClicked) {
            FirebaseAnalytics.getInstance(context).logEvent("app_impression", params);
         }

      }

      /**
       * With platform "admob" and isClicked true the event is c_admob_banner, and no
       * app_impression follows, since clicks are not counted as impressions.
       */
      public static void logBannerImpression(Context context, String platform, boolean isClicked) {
         Bundle params = new Bundle();
         params.putString("ad_platform", platform);
         params.putString("ad_format", "banner");

         String prefix = isClicked ? "c" : "i";
         FirebaseAnalytics.getInstance(context).logEvent(prefix + "_" + platform + "_banner", params);
         if (!isClicked) {
            FirebaseAnalytics.getInstance(context).logEvent("app_impression", params);
         }

      }

      /**
       * Same pattern as the banner logger: impressions log i_<platform>_interstitial plus
       * app_impression, and clicks log only c_<platform>_interstitial.
       */
      public static void logInterstitialImpression(Context context, String platform, boolean isClicked) {
         Bundle params = new Bundle();
         params.putString("ad_platform", platform);
         params.putString("ad_format", "interstitial");

         String eventName = isClicked ? "c" : "i";
         FirebaseAnalytics.getInstance(context).logEvent(eventName + "_" + platform + "_interstitial", params);
         if (!isClicked) {
            FirebaseAnalytics.getInstance(context).logEvent("app_impression", params);
         }

      }

      /**
       * Same pattern with the native suffix; for example, platform "admob" and isClicked false
       * gives i_admob_native, then app_impression.
       */
      public static void logNativeImpression(Context context, String platform, boolean isClicked) {
         Bundle params = new Bundle();
         params.putString("ad_platform", platform);
         params.putString("ad_format", "native");

         String eventName = isClicked ? "c" : "i";
         FirebaseAnalytics.getInstance(context).logEvent(eventName + "_" + platform + "_native", params);
         if (!isClicked) {
            FirebaseAnalytics.getInstance(context).logEvent("app_impression", params);
         }

      }

      /**
       * The divisor, all parameter keys and the event name are decrypted anew on every call. The
       * logged value is adValue.getValueMicros() divided by that divisor.
       */
      public final void logPaidAdEvent(Context context, AdapterResponseInfo adInfo, AdValue adValue, String adUnitId, String adFormat) {
         // If decryptValue returns null the divisor stays null, and checkNotNull below throws
         // before anything is logged.
         String divisorText = AppState.Companion.decryptValue("gZiyHZJELaFZic18zJerSft6pd6aZfhHAiIHlw==:NW9talozR05kblhnV3hCQQ==");
         // parseDouble throws NumberFormatException if the decrypted text is not a number.
         Double divisor = divisorText != null ? Double.parseDouble(divisorText) : null;
         double valueMicros = adValue.getValueMicros();
         Intrinsics.checkNotNull(divisor);
         // Floating-point division keeps fractions: if the divisor were 4, a valueMicros of 10
         // would give 2.5.
         double value = valueMicros / divisor;
         AppUtils.logMessage(this, "valueMicros: " + adValue.getValueMicros() + ", " + value);
         Bundle params = new Bundle();
         params.putString(AppState.Companion.decryptValue("792End0lcTYGQaqJDi60q2662P9DXCiU0FuEDA==:eDgxeVAwOXVsV0FRU1BsUg=="), AppState.Companion
                 .decryptValue("QAdLow4uLvyNu63FYbIQwn8kz/oD9eOcm913fA==:dzEwbFZWYkhZSk9UMXBBZA=="));
         // adInfo may be null; the source name is then stored as null rather than skipped.
         params.putString(AppState.Companion.decryptValue("NfAgKPtTSnRz8LKw1bqSjJSGXqfRfyO70hPPoA==:eWFLU2x1b3NhNkh3YzJPNA=="), adInfo != null ? adInfo.getAdSourceName() : null);
         params.putString(AppState.Companion.decryptValue("dl3GNi8Fn6n0ldRnFCwEjzevZqjCWYrqW6SLkw==:TWxoR0d4ZUtRb1dBQ3JnYw=="), adFormat);
         params.putString(AppState.Companion.decryptValue("j4vSSkNLJEprYCh1YCYd42eJuAir5pUa1l5qLQ==:SHpoeFl0V09PcXpyZTVHUA=="), adUnitId);
         params.putString(AppState.Companion.decryptValue("SatJrcks2OA3AGRW2NrX0fqiUgaX/k/VYJkXIQ==:TEU2VFAzQUtCQ21ORmxHMQ=="), adValue.getCurrencyCode());
         // The converted value is the only double parameter; every other parameter is a string.
         params.putDouble(AppState.Companion.decryptValue("n9XJKDz7zMaupVjrGpYyHGpFgLOBtU/r3rFRXw==:RWNIeTh5U0xocngzYjVmRA=="), value);
         FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
         String eventName = AppState.Companion.decryptValue("bPOMCwloRWnQfI2fkud9D0yLzZs0jug0PXKREQ==:QVQ4S2k3STVqUkpBTGlaNw==");
         // A null event name throws NullPointerException here, so the event is not logged.
         Intrinsics.checkNotNull(eventName);
         firebaseAnalytics.logEvent(eventName, params);
      }
   }
}
