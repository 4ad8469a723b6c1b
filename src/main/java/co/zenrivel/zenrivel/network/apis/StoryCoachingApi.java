/*
 * A suspend-style Retrofit call that fetches one page of story coaching episodes. page is sent as
 * a query parameter, and the path resolves relative to the base URL.
 */
package co.zenrivel.zenrivel.network.apis;

import co.zenrivel.zenrivel.network.data.responses.StoryCoachingEpisodesResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StoryCoachingApi {
    @GET("story_coaching_episodes")
    Object getStoryCoachingEpisodes(
            @Query("page") int page,
            Continuation<? super StoryCoachingEpisodesResponse> continuation
    );
}
