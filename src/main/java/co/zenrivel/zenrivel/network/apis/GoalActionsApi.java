/*
 * Declares Retrofit suspend calls for goal actions: listing with filters, fetching one, creating
 * and deleting. It also has two PATCH updates on the same path that differ only in their body
 * type.
 */
package co.zenrivel.zenrivel.network.apis;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import co.zenrivel.zenrivel.models.GoalAction;
import co.zenrivel.zenrivel.network.data.requests.GoalActionCreatePostRequest;
import co.zenrivel.zenrivel.network.data.requests.GoalActionStatePatchRequest;
import co.zenrivel.zenrivel.network.data.requests.GoalActionUpdatePatchRequest;
import co.zenrivel.zenrivel.network.data.responses.GoalActionResponse;
import co.zenrivel.zenrivel.network.data.responses.GoalActionsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface GoalActionsApi {
    /**
     * A null state, sort or state_updated_at_after is left out of the query. The primitive
     * disable_pagination flag is always sent.
     */
    @GET("/goal_actions")
    Object getGoalActions(
        @Query("state") String state,
        @Query("sort") String sort,
        @Query("disable_pagination") boolean disablePagination,
        @Query("state_updated_at_after") String stateUpdatedAfter,
        Continuation<? super GoalActionsResponse> callback);

    /**
     * The reply converts straight to GoalAction, unlike create and the updates, which return a
     * GoalActionResponse.
     */
    @GET("/goal_actions/{id}")
    Object getGoalActionDetails(
        @Path("id") int goalActionId,
        Continuation<? super GoalAction> callback);

    @POST("/goal_actions")
    Object createGoalAction(
        @Body GoalActionCreatePostRequest postBody,
        Continuation<? super GoalActionResponse> callback);

    @DELETE("/goal_actions/{id}")
    Object delete(
        @Path("id") int goalActionId,
        Continuation<? super Unit> callback);

    /**
     * Retrofit tells this call and updateGoalAction apart only by the body type it serializes.
     */
    @PATCH("/goal_actions/{id}")
    Object updateState(
        @Path("id") int goalActionId,
        @Body GoalActionStatePatchRequest patchBody,
        Continuation<? super GoalActionResponse> callback);

    @PATCH("/goal_actions/{id}")
    Object updateGoalAction(
        @Path("id") int goalActionId,
        @Body GoalActionUpdatePatchRequest patchBody,
        Continuation<? super GoalActionResponse> callback);
}
