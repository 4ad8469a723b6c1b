/*
 * Turns the outcome of a suspending block into a Result instead of a throw.
 */
package co.zenrivel.zenrivel.utils

import kotlin.coroutines.cancellation.CancellationException

internal suspend fun <T> from(block: suspend () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (err: CancellationException) {
        throw err
    } catch (err: Exception) {
        Result.failure(err)
    }
}
