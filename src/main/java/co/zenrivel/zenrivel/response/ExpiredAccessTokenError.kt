package co.zenrivel.zenrivel.response

import retrofit2.HttpException

/**
 * True when this is the API's 401 answer, the refusal of an expired access token.
 */
val Throwable.isExpiredAccessTokenError: Boolean
    get() = this is HttpException && code() == 401
