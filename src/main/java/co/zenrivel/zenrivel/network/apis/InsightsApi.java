/*
 * Suspend-style Retrofit calls that load member insights, the resources flagged for the insights
 * page and WHO-5 results. Each returns its decoded body through the compiler-supplied
 * Continuation.
 */
package co.zenrivel.zenrivel.network.apis;

import co.zenrivel.zenrivel.network.data.responses.GetMemberInsightsResponse;
import co.zenrivel.zenrivel.network.data.responses.ResourcesResponse;

import j3.Who5Insights;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InsightsApi {
    @GET("/member_insights")
    Object getMemberInsights(Continuation<? super GetMemberInsightsResponse> continuation);

    @GET("/resources?shown_on_insights_page=true")
    Object getAssessmentResources(Continuation<? super ResourcesResponse> continuation);

    /**
     * limit is passed straight through as a query parameter. The path has no leading slash, so
     * unlike its siblings it resolves against the base URL's path.
     */
    @GET("care_outcomes/who5.jsonapi")
    Object getWho5Results(@Query("limit") int limit, Continuation<? super Who5Insights> continuation);
}
