/*
 * Loads the user from the /users/me endpoint and caches the latest result in a state flow that
 * observers can follow. getMe makes the request and publishes the user; getMeFlow never fetches on
 * its own, so it emits nothing until getMe has succeeded at least once.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import co.zenrivel.zenrivel.network.ApiConfig
import co.zenrivel.zenrivel.shared.network.NetworkListener
import co.zenrivel.zenrivel.shared.repositories.UserRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import app.lambda.HttpMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onSubscription
import app.models.GetUserResponseKmp
import app.models.UserKmp

class UserKmpRepositoryImpl(
  private val apiConfig:
    NetworkListener,
  private val httpClient:
    HttpClient
) : UserRepository {
  /**
   * Null until the first successful getMe; after that it holds the most recent user.
   */
  private val meState =
    MutableStateFlow<
      UserKmp?
    >(
      null
    )

  override suspend fun getMe():
      UserKmp {
    // The base URL comes from apiConfig, which must be an ApiConfig.
    val baseUrl =
      (apiConfig as ApiConfig)
        .baseUrl

    val response =
      HttpStatement(
        HttpRequestBuilder().apply {
          url(
            "$baseUrl/users/me"
          )

          // Adds the query parameter, giving for example "<baseUrl>/users/me?exclude_counts=true".
          parameter(
            "exclude_counts",
            true
          )

          method =
            HttpMethod.Get
        },
        httpClient
      )
        .execute()

    val userResponse =
      response.call.body<
        GetUserResponseKmp
      >()

    // Publishes before returning, so flow collectors have the user by the time the caller does.
    meState.emit(
      userResponse.user
    )

    return userResponse.user
  }

  /**
   * filterNotNull hides the initial null; after that, collectors get each new user value emitted
   * by getMe.
   */
  override fun getMeFlow():
      Flow<
        UserKmp
      > {
    return meState
      .onSubscription {
      }
      .filterNotNull()
  }
}
