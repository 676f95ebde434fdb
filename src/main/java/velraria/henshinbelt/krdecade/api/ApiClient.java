package velraria.henshinbelt.krdecade.api;

import b.m;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import velraria.henshinbelt.krdecade.utils.AppConfig;

/**
 * Builds the Retrofit instance with AppConfig.baseUrl and an OkHttp client carrying two one-minute
 * limits.
 */
public class ApiClient {

    public static m createRetrofit() {

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        // Each call builds a new client and Retrofit object, so callers should reuse the result.
        httpBuilder.a(1, TimeUnit.MINUTES);
        httpBuilder.b(1, TimeUnit.MINUTES);

        return new m.a_2()
                .a(AppConfig.baseUrl)
                .a(b.a.a.a_2.a())
                .a(httpBuilder.a())
                .a();
    }
}
