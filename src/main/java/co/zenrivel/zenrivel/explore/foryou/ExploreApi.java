package co.zenrivel.zenrivel.explore.foryou;

import http.FormEncoded;
import http.FormField;
import http.HttpDelete;
import http.HttpGet;
import http.HttpPost;
import http.PathParam;
import http.QueryParam;
import http.UrlParam;

import co.zenrivel.zenrivel.explore.category.ExploreCategoryResponse;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface ExploreApi {
    /**
     * Loads one page of saved resources from a full URL, with the page number sent as the page
     * query parameter.
     */
    @HttpGet
    Single<ExploreCategoryResponse> getSavedExploreResources(@UrlParam String nextPageUrl, @QueryParam("page") int nextPage);

    @FormEncoded
    @HttpPost("saved_resources")
    Single<PostExploreResourceResponse> saveExploreResource(@FormField("saved_resource[resource_id]") int resourceId);

    /**
     * The path takes the saved resource's own id, which is separate from the resource id posted
     * when saving.
     */
    @HttpDelete("saved_resources/{saved_resource_id}")
    Completable unsaveExploreResource(@PathParam("saved_resource_id") int saved_resource_id);
}
