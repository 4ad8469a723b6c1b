/*
 * Suspend-style Retrofit calls for the growth area: reading a growth map from a caller-given path,
 * fetching recommendations and focus areas, and posting chosen focus areas, which answers with the
 * updated growth map. Paths here have no leading slash, so Retrofit resolves them against the base
 * URL's own path rather than the host root.
 */
package co.zenrivel.zenrivel.network.apis;

import co.zenrivel.zenrivel.network.data.GrowthRecommendationsResponse;
import co.zenrivel.zenrivel.network.data.requests.PostGrowthFocusAreaSelectionRequest;
import co.zenrivel.zenrivel.network.data.responses.GrowthFocusAreasResponse;
import co.zenrivel.zenrivel.network.data.responses.GrowthMapResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface GrowthApi {
    @GET
    Object getGrowthMap(@Url String pathname, Continuation<? super GrowthMapResponse> continuation);

    /**
     * Both query values are fixed in the template, 25 per page and allow_fallback=true. No page
     * parameter is taken, so callers cannot ask for later pages.
     */
    @GET("growth_recommendations?allow_fallback=true&per_page=25")
    Object getGrowthRecommendations(Continuation<? super GrowthRecommendationsResponse> continuation);

    @GET("growth_focus_areas")
    Object getGrowthFocusAreas(Continuation<? super GrowthFocusAreasResponse> continuation);

    @POST("growth_maps")
    Object updateGrowthFocusAreaSelections(
            @Body PostGrowthFocusAreaSelectionRequest postGrowthFocusAreaSelectionRequest,
            Continuation<? super GrowthMapResponse> continuation
    );
}
