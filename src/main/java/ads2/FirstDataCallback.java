package ads2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bramerel.video.all.document.recovery.activities.SplashActivity;
import com.bramerel.video.all.document.recovery.ads.model.FirstData;
import com.bramerel.video.all.document.recovery.ads.model.MoreApps;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FirstDataCallback implements Callback<FirstData> {
   public final Context context;

   public FirstDataCallback(SplashActivity splashActivity) {
      this.context = splashActivity;
   }

   @Override
   public void onFailure(Call<FirstData> call, Throwable t) {
      // failures are ignored
   }

   @Override
   public void onResponse(Call<FirstData> call, Response<FirstData> response) {
      // A null body stores nothing and leaves any earlier more_apps value in place.
      Object body = response.body();
      if (body != null) {
         String json = AppState.Companion.decryptValue(((FirstData) body).data);
         MoreApps moreApps = (MoreApps) (new Gson()).fromJson(json, MoreApps.class);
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

         String moreAppsJson = (new Gson()).toJson(moreApps);
         Intrinsics.checkNotNull(moreAppsJson);
         AppState.Companion.initAdPrefs(this.context);
         SharedPreferences prefs = AppState.prefs;
         Intrinsics.checkNotNull(prefs);
         prefs.edit().putString("more_apps", moreAppsJson).apply();
      }

   }
}
