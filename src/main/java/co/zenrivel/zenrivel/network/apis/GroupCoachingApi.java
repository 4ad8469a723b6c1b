/*
 * Retrofit endpoints for group coaching: listing series page by page, finding a member's ongoing
 * cohort in a series, reading registration limits and a single cohort, and registering for or
 * cancelling a cohort. Every method except getGroupCoachingCohort is a Kotlin suspend function
 * seen from Java, so the trailing Continuation is supplied by the compiler and the Object return
 * carries the decoded body. getGroupCoachingCohort instead yields an RxJava Single.
 */
package co.zenrivel.zenrivel.network.apis;

import co.zenrivel.zenrivel.network.data.responses.GroupCoachingCircleRegistrationLimitResponse;
import co.zenrivel.zenrivel.network.data.responses.GroupCoachingCohortRegistrationResponse;
import co.zenrivel.zenrivel.network.data.responses.GroupCoachingCohortResponse;
import co.zenrivel.zenrivel.network.data.responses.GroupCoachingCohortsResponse;
import co.zenrivel.zenrivel.network.data.responses.GroupCoachingSeriesResponse;

import io.reactivex.rxjava3.core.Single;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GroupCoachingApi {
    @GET("/group_coaching_series?intervention_type=all")
    Object getGroupCoachingSeries(
            @Query("page") int page,
            Continuation<? super GroupCoachingSeriesResponse> continuation
    );

    @GET("/group_coaching_cohorts?ended=false")
    Object getRegisteredCohortForSeries(
            @Query("group_coaching_series_id") int seriesId,
            @Query("user_id") int userId,
            Continuation<? super GroupCoachingCohortsResponse> continuation
    );

    @GET("/group_coaching_registrations/new")
    Object getGroupCoachingCircleRegistrationLimit(
            Continuation<? super GroupCoachingCircleRegistrationLimitResponse> continuation
    );

    @GET("/group_coaching_cohorts/{cohort_id}")
    Single<GroupCoachingCohortResponse> getGroupCoachingCohort(@Path("cohort_id") int cohortId);

    /**
     * No path is fixed here, so the caller passes the whole registration endpoint in path, and the
     * reply is decoded as the new registration.
     */
    @POST
    Object registerForCohort(
            @Url String path,
            Continuation<? super GroupCoachingCohortRegistrationResponse> continuation
    );

    /**
     * Cancelling is a PATCH that sends the canceled flag as a query parameter rather than in a
     * body. Unit means the response body is not decoded into any type.
     */
    @PATCH
    Object cancelCohortRegistration(
            @Url String path,
            @Query("group_coaching_registration[canceled]") boolean canceled,
            Continuation<? super Unit> continuation
    );
}
