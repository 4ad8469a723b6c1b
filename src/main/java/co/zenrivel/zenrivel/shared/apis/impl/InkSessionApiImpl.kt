/*
 * Fetches ink sessions with one GET to the lighthouse ink_sessions path, optionally excluding
 * stories, and returns the list unwrapped from its response object.
 */
package co.zenrivel.zenrivel.shared.apis.impl

import co.zenrivel.zenrivel.shared.apis.InkSessionApi
import app.models.InkSession
import app.models.InkSessionsResponse
import co.zenrivel.zenrivel.network.ApiConfig
import co.zenrivel.zenrivel.shared.network.NetworkListener
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import app.lambda.HttpMethod

class InkSessionApiImpl(
    val network: NetworkListener,
    val httpClient: HttpClient,
) : InkSessionApi {
    override suspend fun getInkSessions(excludedStoryIds: String?): List<InkSession> =
        httpClient
            .request(
                HttpRequestBuilder().apply {
                    // The base URL comes from casting network to ApiConfig, so any other
                    // NetworkListener throws ClassCastException before a request is sent.
                    url("${(network as ApiConfig).baseUrl}/lighthouse/ink_sessions")
                    // A null excludedStoryIds adds no query parameter; a non-null string is passed
                    // exactly as given.
                    excludedStoryIds?.let {
                        parameter("excluded_story_ids", it)
                    }
                    method = HttpMethod.Get
                },
            ).body<InkSessionsResponse>()
            .inkSessions
}
