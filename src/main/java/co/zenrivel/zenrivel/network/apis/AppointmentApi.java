/*
 * Declares Retrofit calls for appointments. Reads return x_2, booking and rescheduling are suspend
 * calls, and canceling and confirming are Completable calls that carry multipart form parts.
 */
package co.zenrivel.zenrivel.network.apis;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import co.zenrivel.zenrivel.network.data.requests.GetAppointmentDefaultsResponse;
import co.zenrivel.zenrivel.network.data.responses.BookAppointmentResponse;
import co.zenrivel.zenrivel.network.data.responses.GetAppointmentResponse;
import co.zenrivel.zenrivel.network.data.responses.GetScheduleItemsResponse;
import co.zenrivel.zenrivel.network.data.responses.PhoneFallbackResponse;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.x_2;

import kotlin.coroutines.Continuation;

public interface AppointmentApi {

    @GET
    x_2<GetAppointmentResponse> getById(@Url String url);

    /**
     * Only the member_id parameter is added to the fixed upcoming=true query.
     */
    @GET("/schedule_items?upcoming=true")
    x_2<GetScheduleItemsResponse> getUpcomingScheduleItems(@Query("member_id") int memberId);

    @GET
    x_2<GetAppointmentDefaultsResponse> getAppointmentDefaults(@Url String url);

    @GET
    x_2<PhoneFallbackResponse> getPhoneFallback(@Url String url);

    /**
     * The first argument is the full URL to update. Start time and requested length pass through
     * as strings, so their format is set by the caller.
     */
    @PUT
    Object updateExisting(@Url String reactivateDeactivateUrl,
            @Query("appointment[starts_at]") String startAt,
            @Query("appointment[recurring]") boolean recurring,
            @Query("appointment[requested_length]") String requestedLength, Continuation<? super BookAppointmentResponse> callback);

    /**
     * The coach id is sent as the participant id. Every value goes in the query string rather than
     * a body.
     */
    @POST("/appointments")
    Object createNew(@Query("appointment[participant_id]") int coachId,
            @Query("appointment[starts_at]") String startAt,
            @Query("appointment[recurring]") boolean recurring,
            @Query("appointment[requested_weekly_interval]") String requestedWeeklyInterval,
            @Query("appointment[requested_length]") String requestedLength, Continuation<? super BookAppointmentResponse> callback);

    /**
     * Each boolean part is turned into a request body by the configured Retrofit converter. The
     * Completable ends without a value.
     */
    @Multipart
    @PUT
    Completable cancelAppointment(@Url String url,
            @Part("appointment[recurring]") boolean isRecurring,
            @Part("appointment[canceled]") boolean isCanceled);


    @Multipart
    @PATCH
    Completable confirmAppointment(@Url String url,
            @Part("appointment[confirmed]") boolean isClick);
}
