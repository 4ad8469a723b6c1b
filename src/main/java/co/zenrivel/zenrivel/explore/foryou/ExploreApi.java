/*
 * Retrofit interface for saved explore resources: a paged fetch by full URL and page number, a
 * form-encoded save by resource id, and a delete by saved-resource id. Each call returns an RxJava
 * Single or Completable, so no request is sent until the result is subscribed to.
 */
package co.zenrivel.zenrivel.explore.foryou;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import co.zenrivel.zenrivel.explore.category.ExploreCategoryResponse;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface ExploreApi {
    @GET
    Single<ExploreCategoryResponse> getSavedExploreResources(@Url String nextPageUrl, @Query("page") int nextPage);

    @FormUrlEncoded
    @POST("saved_resources")
    Single<PostExploreResourceResponse> saveExploreResource(@Field("saved_resource[resource_id]") int resourceId);

    /**
     * A Completable only reports success or failure; no response body is read.
     */
    @DELETE("saved_resources/{saved_resource_id}")
    Completable unsaveExploreResource(@Path("saved_resource_id") int saved_resource_id);
}
