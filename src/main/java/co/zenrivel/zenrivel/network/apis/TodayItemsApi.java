/*
 * Suspend-style Retrofit calls that read today's items and save a changed item state. The PATCH
 * sends TodayItemStateRequest as the serialized request body and decodes the server's resulting
 * state.
 */
package co.zenrivel.zenrivel.network.apis;

import co.zenrivel.zenrivel.network.data.requests.TodayItemStateRequest;
import co.zenrivel.zenrivel.network.data.responses.TodayItemStateResponse;
import co.zenrivel.zenrivel.network.data.responses.TodayItemsResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;

public interface TodayItemsApi {
    @GET("/today_items")
    Object getTodayItems(Continuation<? super TodayItemsResponse> continuation);

    @PATCH("/today_item_states")
    Object updateTodayItemState(@Body TodayItemStateRequest todayItemStateRequest, Continuation<? super TodayItemStateResponse> continuation);
}
