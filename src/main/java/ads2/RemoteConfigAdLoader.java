package ads2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.interstitial.AdHelper;
import callbacks.AdCompletionCallback;
import com.bramerel.video.all.document.recovery.ads.app.RecoveryApp;
import dd.c0_2;

@oc.e_2(c = "com.bramerel.video.all.document.recovery.ads.commons.AdManager$getRemoteConfigData$2$3",f = "AdManager.kt",l = {},m = "invokeSuspend")
public final class RemoteConfigAdLoader extends oc.h_2 implements uc.p_2 {
   public final String adKey;
   public final boolean forceLoad;
   public final Context context;
   public final Application application;
   public final Activity activity;
   public final AdCompletionCallback callback;

   public RemoteConfigAdLoader(String adKey, boolean forceLoad, Context context, Application application, Activity activity,
                        AdCompletionCallback adCompletionCallback, mc.d_2<? super RemoteConfigAdLoader> continuation) {
      super(2, (mc.d_2) continuation);
      this.adKey = adKey;
      this.forceLoad = forceLoad;
      this.context = context;
      this.application = application;
      this.activity = activity;
      this.callback = adCompletionCallback;
   }

   @Override
   public final mc.d_2<kc.k_2> a(Object value, mc.d_2<?> continuation) {
      // Each coroutine start gets a fresh copy that carries the same arguments.
      return (mc.d_2<kc.k_2>) (mc.d_2) (new RemoteConfigAdLoader(this.adKey, this.forceLoad, this.context, this.application, this.activity, this.callback, (mc.d_2) continuation));
   }

   @Override
   public final Object f(Object scope, Object continuation) {
      return ((RemoteConfigAdLoader) (Object) this.a((c0_2) scope, (mc.d_2) continuation)).p(kc.k_2.a);
   }

   // The "int" key without forceLoad takes the interstitial path. Otherwise the app-open ad is
   // shown, or the configured splash delay is waited out when the application is no RecoveryApp.
   @Override
   public final Object p(Object result) {
      r8.d_2.g(result);
      if (AppUtils.equalsIgnoreCaseOrNull(this.adKey, "int") && !this.forceLoad) {
         InterstitialLoader.loadInterstitial(this.context, this.application, this.activity, this.callback, false);
      } else {
         RecoveryApp app = this.application instanceof RecoveryApp ? (RecoveryApp) this.application : null;
         if (app == null) {
            AdHelper.loadInterstitial(this.context);
            // postDelayed reads this as milliseconds; the callback then runs on the main thread.
            long splashDelay = g7.a_2.b().e("splashTime");
            (new Handler(Looper.getMainLooper())).postDelayed(new CallbackPoster(this.callback), splashDelay);
         } else {
            app.showAppOpenAd(this.activity, new AdDismissHandler(app, this.context, this.callback));
         }
      }

      return kc.k_2.a;
   }
}
