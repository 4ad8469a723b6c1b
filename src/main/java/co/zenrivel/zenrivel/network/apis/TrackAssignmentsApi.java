/*
 * Suspend-style Retrofit calls that read track assignments and change a consumer subscription,
 * each on a path the caller supplies.
 */
package co.zenrivel.zenrivel.network.apis;

import co.zenrivel.zenrivel.network.data.responses.GetTrackAssignmentsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TrackAssignmentsApi {
    @GET
    Object getTrackAssignments(@Url String path, Continuation<? super GetTrackAssignmentsResponse> continuation);

    /**
     * Pausing sends a PATCH with no body. Unit means the reply is not decoded.
     */
    @PATCH
    Object pauseConsumerSubscription(
            @Url String path,
            Continuation<? super Unit> continuation
    );

    /**
     * The price id and the schedule flag are sent as query parameters, and schedule is sent on
     * every call, whether true or false.
     */
    @PATCH
    Object updateConsumerSubscription(
            @Url String path,
            @Query("consumer_product_price_id") int consumerProductPriceId,
            @Query("schedule") boolean schedule,
            Continuation<? super Unit> continuation
    );
}
