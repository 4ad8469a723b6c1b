/*
 * Declares Retrofit suspend calls that list, create, delete and update goals. They mirror the goal
 * action calls, using goal request and response types and /goals paths.
 */
package co.zenrivel.zenrivel.network.apis;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import co.zenrivel.zenrivel.network.data.requests.GoalCreatePostRequest;
import co.zenrivel.zenrivel.network.data.requests.GoalStatePatchRequest;
import co.zenrivel.zenrivel.network.data.requests.GoalUpdatePatchRequest;
import co.zenrivel.zenrivel.network.data.responses.GoalResponse;
import co.zenrivel.zenrivel.network.data.responses.GoalsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface GoalsApi {
    /**
     * Null string filters are dropped from the query; the primitive disable_pagination flag is
     * always sent.
     */
    @GET("/goals")
    Object getGoals(
        @Query("state") String state,
        @Query("sort") String sort,
        @Query("disable_pagination") boolean disablePagination,
        @Query("state_updated_at_after") String stateUpdatedAfter,
        Continuation<? super GoalsResponse> callback);

    /**
     * The configured converter serializes the body, and the created goal comes back in a
     * GoalResponse.
     */
    @POST("/goals")
    Object createGoal(
        @Body GoalCreatePostRequest postBody,
        Continuation<? super GoalResponse> callback);

    /**
     * Success carries no result beyond Unit.
     */
    @DELETE("/goals/{id}")
    Object delete(
        @Path("id") int goalId,
        Continuation<? super Unit> callback);

    /**
     * This call and updateGoal use the same PATCH path and differ only in the body type that is
     * serialized.
     */
    @PATCH("/goals/{id}")
    Object updateState(
        @Path("id") int goalId,
        @Body GoalStatePatchRequest patchBody,
        Continuation<? super GoalResponse> callback);

    @PATCH("/goals/{id}")
    Object updateGoal(
        @Path("id") int goalId,
        @Body GoalUpdatePatchRequest patchBody,
        Continuation<? super GoalResponse> callback);
}
