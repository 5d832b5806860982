/*
 * Retrofit GET to a caller-given URL with Cookie and User-Agent headers, emitting the body as a
 * JsonObject.
 */
package app.video.data;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

import io.reactivex.Observable;

public interface JsonService {
    @GET
    Observable<JsonObject> fetchJson(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
}
