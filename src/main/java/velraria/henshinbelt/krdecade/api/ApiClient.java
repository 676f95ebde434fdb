/*
 * Builds a Retrofit instance rooted at AppConfig.baseUrl that converts JSON bodies with Gson. It
 * runs over an OkHttp client that waits up to one minute to connect and one minute for each read.
 */
package velraria.henshinbelt.krdecade.api;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import velraria.henshinbelt.krdecade.utils.AppConfig;

public class ApiClient {

    public static Retrofit createRetrofit() {

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        // Each call builds a new client and Retrofit; nothing here caches them.
        httpBuilder.connectTimeout(1, TimeUnit.MINUTES);
        httpBuilder.readTimeout(1, TimeUnit.MINUTES);

        return new Retrofit.Builder()
                .baseUrl(AppConfig.baseUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .client(httpBuilder.build())
                .build();
    }
}
