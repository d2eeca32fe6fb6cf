package ads2;

import android.content.Context;
import android.content.SharedPreferences;

import be.h0_2;

import com.google.gson.Gson;
import com.bramerel.video.all.document.recovery.activities.SplashActivity;
import com.bramerel.video.all.document.recovery.ads.model.FirstData;
import com.bramerel.video.all.document.recovery.ads.model.MoreApps;

public final class FirstDataCallback implements be.d_2<FirstData> {
   public final Context context;

   public FirstDataCallback(SplashActivity splashActivity) {
      this.context = splashActivity;
   }

   @Override
   public void a(be.b_2<FirstData> call, Throwable t) {
      // failures are ignored
   }

   @Override
   public void b(be.b_2<FirstData> call, h0_2<FirstData> response) {
      // A null body stores nothing and leaves any earlier more_apps value in place.
      Object body = response.b;
      if (body != null) {
         String json = AppState.AdHelper.decryptValue(((FirstData) body).data);
         MoreApps moreApps = (MoreApps) (new Gson()).b(json);
         int index = 0;
         int ownIndex = -1;

         // When several entries match the own package, the last one wins and only that one is
         // removed.
         for (Object item : moreApps.apps) {
            int next = index + 1;
            // Guards against the int counter wrapping negative past Integer.MAX_VALUE entries.
            if (index < 0) {
               throw new ArithmeticException("Index overflow has happened.");
            }

            if (AppUtils.equalsIgnoreCaseOrNull(((MoreApps.Apps) item).appPkgName, "com.bramerel.video.all.document.recovery")) {
               ownIndex = index;
            }
            index = next;
         }

         // the app's own entry is left out of the list
         if (ownIndex > -1) {
            moreApps.apps.remove(ownIndex);
         }

         String moreAppsJson = (new Gson()).f(moreApps);
         vc.i_2.c(moreAppsJson);
         AppState.AdHelper.initAdPrefs(this.context);
         SharedPreferences prefs = AppState.prefs;
         vc.i_2.c(prefs);
         prefs.edit().putString("more_apps", moreAppsJson).apply();
      }

   }
}
