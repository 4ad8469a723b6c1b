package co.zenrivel.zenrivel.repositories

import retrofit2.HttpException

/** The outcome of an API call made through [safeApiCall]. */
sealed class Response<out T> {
    data class Result<out T>(val data: T) : Response<T>()

    /** The call failed without an HTTP status; [code] is 0. */
    data class Error(val code: Int, val message: String?, val throwable: Throwable) : Response<Nothing>()

    /** The server answered with an HTTP error status [code]. */
    data class Failure(val code: Int, val message: String?, val throwable: Throwable) : Response<Nothing>()
}

/** Runs [call] and returns its outcome instead of throwing; a cancellation is still thrown. */
suspend fun <T> safeApiCall(call: suspend () -> T): Response<T> = try {
    Response.Result(call())
} catch (e: HttpException) {
    Response.Failure(e.code(), e.message(), e)
} catch (e: kotlin.coroutines.cancellation.CancellationException) {
    throw e
} catch (e: Exception) {
    Response.Error(0, e.message, e)
}
