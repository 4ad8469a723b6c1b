/*
 * Declares Retrofit suspend calls that fetch a call by its URL and upload the member's client info
 * for that call.
 */
package co.zenrivel.zenrivel.network.apis;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import co.zenrivel.zenrivel.network.data.responses.GetCallResponse;
import co.zenrivel.zenrivel.videochat.instrumentation.CallClientInfoRequestDto;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CallApi {
    @GET
    Object fetchCall(@Url String url,
            Continuation<? super GetCallResponse> callback);

    /**
     * The info is sent as the PUT body, and success yields Unit.
     */
    @PUT
    Object sendMemberClientInfoForCall(@Url String url,
            @Body CallClientInfoRequestDto postBody,
            Continuation<? super Unit> callback);
}
