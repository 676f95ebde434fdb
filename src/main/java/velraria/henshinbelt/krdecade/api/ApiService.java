/*
 * Declares two Retrofit calls: a GET whose reply is parsed as a Gson JsonArray, and a multipart
 * POST that sends one part per map entry and parses the reply as a JsonObject.
 */
package velraria.henshinbelt.krdecade.api;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.RequestBody;

public interface ApiService {

    /**
     * The URL is given on each call; relative ones are resolved against the Retrofit base URL.
     */
    @GET
    retrofit2.Call<JsonArray> fetchJson(@Url String url);

    @Multipart
    @POST
    retrofit2.Call<JsonObject> upload(@Url String url, @PartMap Map<String, RequestBody> params);
}
