/*
 * Declares Retrofit suspend calls that list coach assignments for a user or a coach, create an
 * assignment from a recommendation, and list coaching enrollments.
 */
package co.zenrivel.zenrivel.network.apis;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import co.zenrivel.zenrivel.network.data.responses.CoachAssignmentResponse;
import co.zenrivel.zenrivel.network.data.responses.CoachAssignmentsResponse;
import co.zenrivel.zenrivel.network.data.responses.CoachingEnrollmentsResponse;

import kotlin.coroutines.Continuation;

public interface CoachingApi {
    /**
     * The fixed latest_assignment=1 filter is combined with the user id, the group role flag and
     * the page number.
     */
    @GET("coach_assignments?latest_assignment=1")
    Object getCoachAssignments(@Query("user_id") int userId,
            @Query("include_group_role") boolean includeGroupRole, @Query("page") int page,
            Continuation<? super CoachAssignmentsResponse> callback);

    @Multipart
    @POST("coach_assignments")
    Object createCoachAssignment(@Part("coach_assignment[coach_id]") int coachId,
            @Part("coach_assignment[coach_recommendation_id]") int recommendationId,
            Continuation<? super CoachAssignmentResponse> callback);

    /**
     * Adds ended=false to the same latest_assignment filter, keyed by coach instead of user.
     */
    @GET("coach_assignments?latest_assignment=1&ended=false")
    Object getCoachesCoachAssignments(@Query("coach_id") int coachId, Continuation<? super CoachAssignmentsResponse> callback);

    /**
     * No parameters are sent; the path resolves against the base URL's path.
     */
    @GET("enrollments")
    Object getCoachingEnrollments(Continuation<? super CoachingEnrollmentsResponse> callback);

}
