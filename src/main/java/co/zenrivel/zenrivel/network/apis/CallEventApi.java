/*
 * Logs one call event as a multipart suspend POST to call_events, resolved against the base URL's
 * path.
 */
package co.zenrivel.zenrivel.network.apis;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CallEventApi {
    /**
     * The data part is an Object, so its encoding is left to the configured converter.
     */
    @Multipart
    @POST("call_events")
    Object logCallEvent(@Part("call_event[call_id]") int callId,
            @Part("call_event[event_name]") String eventType,
            @Part("call_event[contact_method]") String contactMethod,
            @Part("call_event[data]") Object data,
            Continuation<? super Unit> callback);
}
