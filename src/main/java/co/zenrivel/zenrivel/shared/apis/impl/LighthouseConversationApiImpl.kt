/*
 * Wraps the lighthouse conversation endpoints: creating a conversation, reading one by slug,
 * listing all, requesting completions and posting feedback. Each method builds its URL from the
 * base URL of network cast to ApiConfig and sends one request on the shared HttpClient. The read
 * calls unwrap their payload from a response object. The methods share no state and need no call
 * order.
 */
package co.zenrivel.zenrivel.shared.apis.impl

import co.zenrivel.zenrivel.shared.apis.ConversationApi
import app.models.CreateLighthouseConversation
import app.models.LighthouseConversation
import app.models.LighthouseConversationCompletions
import app.models.LighthouseConversationCompletionsRequest
import app.models.LighthouseConversationInfo
import app.models.LighthouseConversationInfosResponse
import app.models.LighthouseConversationResponse
import app.models.LighthouseSendResponseFeedback
import app.models.LighthouseConversationCompletionsMessage
import app.models.PostCreateLighthouseConversationRequest
import app.models.PostCreateLighthouseConversationResponse
import co.zenrivel.zenrivel.network.ApiConfig
import co.zenrivel.zenrivel.shared.network.NetworkListener
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import app.lambda.HttpMethod

class LighthouseConversationApiImpl(
    val network: NetworkListener,
    val httpClient: HttpClient,
) : ConversationApi {
    override suspend fun createNewConversation(
        behavior: String,
        initialUserMessage: String?,
        initialSystemMessage: String?,
    ): LighthouseConversationInfo {
        // The three inputs are nested in a CreateLighthouseConversation, which is then wrapped in
        // the request envelope; null messages are passed through unchanged.
        val request =
            PostCreateLighthouseConversationRequest(
                CreateLighthouseConversation(
                    behavior = behavior,
                    initialUserMessage = initialUserMessage,
                    initialSystemMessage = initialSystemMessage,
                ),
            )
        val postResponse =
            httpClient.post("${(network as ApiConfig).baseUrl}/lighthouse/conversations") {
                headers { append("Content-Type", "application/json") }
                setBody(request)
            }.body<PostCreateLighthouseConversationResponse>()

        // Only the created conversation's info is returned, and the rest of the response object is
        // dropped.
        return postResponse.conversation
    }

    override suspend fun getConversation(slug: String): LighthouseConversation =
        httpClient.request(
            HttpRequestBuilder().apply {
                // The slug is interpolated into the path without any change, so it must already be
                // usable as a path segment.
                url("${(network as ApiConfig).baseUrl}/lighthouse/conversations/$slug")
                method = HttpMethod.Get
            },
        ).body<LighthouseConversationResponse>()
            .conversation

    override suspend fun getConversationCompletions(
        messages: List<LighthouseConversationCompletionsMessage>,
        slug: String,
        variables: Map<String, String>,
    ): LighthouseConversationCompletions =
        httpClient.post("${(network as ApiConfig).baseUrl}/lighthouse/braintrust_completions") {
            headers { append("Content-Type", "application/json") }
            setBody(LighthouseConversationCompletionsRequest(messages = messages, slug = slug, variables = variables))
        }.body<LighthouseConversationCompletions>()

    override suspend fun getConversationInfos(): List<LighthouseConversationInfo> =
        httpClient.request(
            HttpRequestBuilder().apply {
                // This is the same path that createNewConversation posts to, but a GET here lists
                // conversations rather than creating one.
                url("${(network as ApiConfig).baseUrl}/lighthouse/conversations")
                method = HttpMethod.Get
            },
        ).body<LighthouseConversationInfosResponse>()
            .conversations

    override suspend fun sendFeedback(
        vote: Int,
        referenceType: String,
        referenceId: String,
    ) {
        // The response is neither read nor returned, so callers get Unit and learn of a failure
        // only if the client call itself throws.
        httpClient.post("${(network as ApiConfig).baseUrl}/lighthouse/feedback") {
            headers { append("Content-Type", "application/json") }
            setBody(
                LighthouseSendResponseFeedback(
                    id = referenceId,
                    type = referenceType,
                    vote = vote,
                ),
            )
        }
    }
}
