package co.zenrivel.zenrivel.utils

/**
 * Combines the latest result emissions of three sources using [combiner].
 * The first failure among the results is returned as is.
 * */
internal fun <T1, T2, T3, R> combineLatestResultFlows(
    combiner: (T1, T2, T3) -> R,

    r1: Result<T1>, r2: Result<T2>, r3: Result<T3>
): Result<R> {//NOSONAR
    val results = listOf(r1, r2, r3)
    // Only the earliest failure in r1, r2, r3 order is returned; later failures are dropped and
    // combiner never runs.
    results.find { it.isFailure }?.let {
        return Result.failure(it.exceptionOrNull()!!)
    }

    return Result.success(
        combiner(r1.getOrThrow(), r2.getOrThrow(), r3.getOrThrow())
    )
}
