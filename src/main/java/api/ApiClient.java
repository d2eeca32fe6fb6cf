package api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client, built once per process. The base URL is the system property
 * "recovery.api.base" (it must end in '/'), else the placeholder.
 */
public final class ApiClient {
    public static Retrofit retrofit;

    /**
     * The property is read on the first call only; a later change does not affect the built
     * client.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("recovery.api.base", "https://cdn.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
