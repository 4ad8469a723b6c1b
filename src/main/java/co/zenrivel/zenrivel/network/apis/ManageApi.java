/*
 * Suspend-style Retrofit calls for the manage flow: reading the current profile, development plan
 * and first-use checklist, then recording progress by PATCHing a checklist item, a plan or a
 * section state. The update calls return Unit, so their response bodies are not decoded, and
 * callers learn only of success or a thrown error.
 */
package co.zenrivel.zenrivel.network.apis;

import co.zenrivel.zenrivel.network.data.responses.ManageFtuxResponse;
import co.zenrivel.zenrivel.network.data.responses.ManagePlanResponse;
import co.zenrivel.zenrivel.network.data.responses.ManageProfileResponse;

import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ManageApi {
    @GET("/connect_profiles/current")
    Object getManageProfile(Continuation<? super ManageProfileResponse> continuation);

    @GET("/connect_plans/current_development_plan")
    Object getManagePlan(Continuation<? super ManagePlanResponse> continuation);

    @GET("/connect_ftux/current")
    Object getManageFtux(Continuation<? super ManageFtuxResponse> continuation);

    /**
     * The status is fixed to completed in the template, so this call can mark an item done but
     * cannot undo it.
     */
    @PATCH("/connect_ftux_items/{id}?connect_ftux_item[status]=completed")
    Object markFtuxItemComplete(@Path("id") long connectFtuxItemId, Continuation<? super Unit> continuation);

    /**
     * The Date reaches the query string through the Retrofit instance's string converter, or
     * toString() when none applies, so its wire format depends on that setup.
     */
    @PATCH("/connect_plans/{id}")
    Object markPlanCompletionSeen(
            @Path("id") long connectPlanId,
            @Query("connect_plan[plan_completion_summary_seen_at]") Date planCompletionSummarySeenAt,
            Continuation<? super Unit> continuation
    );

    @PATCH("/connect_plan_section_states/{id}")
    Object markSectionCompletedModalSeen(
            @Path("id") long sectionStateId,
            @Query("connect_plan_section_state[completed_modal_seen_at]") Date completedModalSeenAt,
            Continuation<? super Unit> continuation
    );

    /**
     * Start and end are sent as query parameters on a POST with no body. They are converted the
     * same way as the Date values in the PATCH calls above.
     */
    @POST("member_busy_blocks")
    Object blockTimeOnCalendar(@Query("member_busy_block[starts_at]") Date startTime, @Query("member_busy_block[ends_at]") Date endTime, Continuation<? super Unit> continuation);
}
