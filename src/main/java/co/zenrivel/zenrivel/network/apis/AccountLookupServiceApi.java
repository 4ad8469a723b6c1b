/*
 * Declares a Retrofit suspend call that posts a cluster lookup request to a caller-given URL and
 * returns the matching clusters.
 */
package co.zenrivel.zenrivel.network.apis;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import co.zenrivel.zenrivel.network.data.requests.FindClustersRequest;
import co.zenrivel.zenrivel.network.data.responses.Cluster;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AccountLookupServiceApi {
    /**
     * The caller supplies the API key header on each call.
     */
    @POST
    Object findCluster(@Url String url, @Body FindClustersRequest request,
            @Header("X-Bu-Api-Key") String apiKey, Continuation<? super List<Cluster>> callback);
}
