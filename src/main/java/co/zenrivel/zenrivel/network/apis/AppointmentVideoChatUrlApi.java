/*
 * Fetches a caller-given URL as HTML and keeps the whole Retrofit Response, so the status and
 * headers stay readable.
 */
package co.zenrivel.zenrivel.network.apis;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

import io.reactivex.rxjava3.core.x_2;

import retrofit2.Response;

public interface AppointmentVideoChatUrlApi {
    @GET
    @Headers("Accept: text/html")
    x_2<Response<Object>> getExternalAppVideoChatUrl(
            @Url String url);
}
