/*
 * A single suspend-style Retrofit GET that loads an organization from a caller-given path and
 * returns the decoded GetOrganizationResponse.
 */
package co.zenrivel.zenrivel.network.apis;

import co.zenrivel.zenrivel.network.data.responses.GetOrganizationResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface OrganizationApi {
    @GET
    Object getOrganization(@Url String path, Continuation<? super GetOrganizationResponse> continuation);
}
