/*
 * A single suspend-style Retrofit GET: the caller gives the full session-options URL and receives
 * the decoded GetSessionOptionsResponse through the Continuation.
 */
package co.zenrivel.zenrivel.network.apis;

import co.zenrivel.zenrivel.network.data.responses.GetSessionOptionsResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SessionOptionApi {
  @GET()
  Object getSessionOptions(@Url String url, Continuation<? super GetSessionOptionsResponse> continuation);
}
