/*
 * A suspend-style Retrofit GET for available time slots on a caller-given path, filtered by block
 * length and a date window.
 */
package co.zenrivel.zenrivel.network.apis;

import co.zenrivel.zenrivel.network.data.responses.GetTimeSlotsResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TimeslotApi {
    /**
     * after and before are passed as preformatted strings, so callers own the date format.
     * blockDurationMinutes is sent unchanged as block_duration.
     */
    @GET
    Object getByTimeInterval(@Url String path,
                             @Query("block_duration") int blockDurationMinutes,
                             @Query("after") String startDate,
                             @Query("before") String endDate,
                             Continuation<? super GetTimeSlotsResponse> continuation);
}
