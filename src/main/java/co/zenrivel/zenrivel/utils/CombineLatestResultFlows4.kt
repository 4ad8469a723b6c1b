package co.zenrivel.zenrivel.utils

/**
 * Combines the latest result emissions of five sources using [combiner].
 * The first failure among the results is returned as is.
 * */
internal fun <T1, T2, T3, T4, T5, R> combineLatestResultFlows(
    combiner: (T1, T2, T3, T4, T5) -> R,

    r1: Result<T1>, r2: Result<T2>, r3: Result<T3>, r4: Result<T4>, r5: Result<T5>
): Result<R> {//NOSONAR
    val results = listOf(r1, r2, r3, r4, r5)
    // Argument order decides which failure wins: if r2 and r5 both failed, r2's exception is
    // returned.
    results.find { it.isFailure }?.let {
        return Result.failure(it.exceptionOrNull()!!)
    }

    return Result.success(
        combiner(r1.getOrThrow(), r2.getOrThrow(), r3.getOrThrow(), r4.getOrThrow(), r5.getOrThrow())
    )
}
