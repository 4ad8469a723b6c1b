/*
 * Declares Retrofit suspend calls for reading, updating and deleting activities. Most take the
 * full resource URL from the caller. The updates send their values as query parameters on a PUT.
 */
package co.zenrivel.zenrivel.network.apis;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

import co.zenrivel.zenrivel.network.data.responses.ActivityResponse;
import co.zenrivel.zenrivel.network.data.responses.GetActivitiesResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ActivityApi {
    @GET()
    Object getActivity(@Url String url, Continuation<? super ActivityResponse> callback);

    @GET()
    Object getBookmarkedActivities(@Url String url, Continuation<? super GetActivitiesResponse> callback);
    
    /**
     * The leading slash resolves this path from the host root. The fixed descending created_at
     * sort is merged with the creator, page and completed parameters.
     */
    @GET("/activities?sort=created_at:desc")
    Object getCoachAssignedActivities(@Query("creator_id") int memberId,
            @Query("page") int pageNumber, @Query("completed") boolean includeCompleted,
            Continuation<? super GetActivitiesResponse> callback);

    @PUT()
    Object setViewed(@Url String url, @Query("activity[viewed]") boolean viewed,
            Continuation<? super ActivityResponse> callback);

    @PUT()
    Object setFavorite(@Url String url, @Query("activity[favorited]") boolean favorite,
            Continuation<? super ActivityResponse> callback);

    @PUT()
    Object setComplete(@Url String url, @Query("activity[completed]") boolean complete,
            Continuation<? super ActivityResponse> callback);

    /**
     * Retrofit repeats rating_scale once per list element, so an empty list sends no rating_scale
     * at all.
     */
    @PUT()
    Object saveRating(@Url String url, @Query("activity[rating]") int rating,
            @Query("rating_scale") List<Integer> ratingScales, Continuation<? super ActivityResponse> callback);

    @DELETE
    Object delete(@Url String url, Continuation<? super Unit> callback);
}
