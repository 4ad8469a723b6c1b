/*
 * Suspend-style Retrofit reads of learning resources: from a caller-supplied URL, from the
 * trending list, or matched to a skill.
 */
package co.zenrivel.zenrivel.network.apis;

import co.zenrivel.zenrivel.network.data.responses.ResourceResponse;
import co.zenrivel.zenrivel.network.data.responses.ResourcesResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ResourceApi {

    @GET
    Object getResources(@Url String url, Continuation<? super ResourcesResponse> continuation);

    @GET("resources?trending=true")
    Object getTrendingResources(Continuation<? super ResourcesResponse> continuation);

    @GET()
    Object getResource(@Url String url, Continuation<? super ResourceResponse> continuation);

    /**
     * Adds skill_ids and recommend_by_title to the fixed origin query. A null skillTitle makes
     * Retrofit omit that parameter.
     */
    @GET("/resources?origin=wpm_insight_report")
    Object getSubdimensionResource(@Query("skill_ids") int id, @Query("recommend_by_title") String skillTitle, Continuation<? super ResourcesResponse> continuation);
}
