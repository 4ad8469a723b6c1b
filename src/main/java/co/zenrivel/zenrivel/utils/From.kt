package co.zenrivel.zenrivel.utils

internal suspend fun <T> from(block: suspend () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (err: Exception) {
        Result.failure(err)
    }
}
