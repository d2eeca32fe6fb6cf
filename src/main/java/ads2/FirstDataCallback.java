/*
 * Retrofit callback for the FirstData request. It decrypts the response's data field, parses it
 * with Gson into a MoreApps list and drops the entry whose package matches this app. It then saves
 * the remaining list as JSON under the more_apps preference. A failed request or an empty body
 * leaves the stored value unchanged.
 */
package ads2;

import android.content.Context;

import com.google.gson.Gson;
import com.bramerel.video.all.document.recovery.activities.SplashActivity;
import com.bramerel.video.all.document.recovery.ads.model.FirstData;
import com.bramerel.video.all.document.recovery.ads.model.MoreApps;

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
      FirstData body = response.body();
      if (body != null) {
         String json = AppState.Companion.decryptValue(body.data);
         MoreApps moreApps = new Gson().fromJson(json, MoreApps.class);
         int index = 0;
         int ownIndex = -1;

         // When several entries match, each match overwrites ownIndex, so only the last match is
         // removed.
         for (MoreApps.Apps item : moreApps.apps) {
            if (AppUtils.equalsIgnoreCaseOrNull(item.appPkgName, "com.bramerel.video.all.document.recovery")) {
               ownIndex = index;
            }
            index++;
         }

         // the app's own entry is left out of the list
         if (ownIndex > -1) {
            // ownIndex is an int, so the entry is removed by its position, not by value.
            moreApps.apps.remove(ownIndex);
         }

         String moreAppsJson = new Gson().toJson(moreApps);
         // initAdPrefs is called before AppState.prefs is read on the next line.
         AppState.Companion.initAdPrefs(this.context);
         AppState.prefs.edit().putString("more_apps", moreAppsJson).apply();
      }

   }
}
