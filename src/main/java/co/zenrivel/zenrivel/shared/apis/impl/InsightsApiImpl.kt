/*
 * Fetches member insights with one GET to the member_insights path on the base URL from network,
 * which must be an ApiConfig, and returns the memberInsights list from the response object.
 */
package co.zenrivel.zenrivel.shared.apis.impl

import co.zenrivel.zenrivel.shared.apis.InsightsApi
import app.models.MemberInsightsKmp as MemberInsight
import app.models.MemberInsightResponseKmp
import co.zenrivel.zenrivel.network.ApiConfig
import co.zenrivel.zenrivel.shared.network.NetworkListener
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import app.lambda.HttpMethod

class InsightsApiImpl(
    val network: NetworkListener,
    val httpClient: HttpClient,
) : InsightsApi {
    override suspend fun getMemberInsights(): List<MemberInsight> =
        httpClient
            .request(
                HttpRequestBuilder().apply {
                    // No query parameters or body are added, so the result depends only on the
                    // base URL and the shared client.
                    url("${(network as ApiConfig).baseUrl}/member_insights")
                    method = HttpMethod.Get
                },
            ).body<MemberInsightResponseKmp>()
            .memberInsights
}
