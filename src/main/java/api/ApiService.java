/*
 * Retrofit endpoint that GETs more_apps and parses the body into FirstData.
 */
package api;

import com.bramerel.video.all.document.recovery.ads.model.FirstData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {
    @GET("more_apps")
    Call<FirstData> fetchData();
}
