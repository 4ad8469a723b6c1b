/*
 * Fetches one organization with a single GET request and unwraps it from the response envelope.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import co.zenrivel.zenrivel.shared.repositories.ConsentRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import app.lambda.HttpMethod
import app.models.OrganizationKmp
import app.models.OrganizationResponse

class OrganizationKmpRepositoryImpl(
  private val httpClient:
    HttpClient
) :
    ConsentRepository {
  override suspend fun getOrganization(
  sid: String
):
      OrganizationKmp {
    // sid is used as the whole request URL, with no base URL added.
    val response =
      HttpStatement(
        HttpRequestBuilder().apply {
          url(
            sid
          )

          method =
            HttpMethod.Get
        },
        httpClient
      )
        .execute()

    // The body is decoded as OrganizationResponse; a body that does not match throws out of
    // getOrganization, and only the organization field is returned.
    val organizationResponse =
      response.call.body<
        OrganizationResponse
      >()

    return organizationResponse
      .organization
  }
}
