package co.zenrivel.zenrivel.utils

/**
 * Combines the latest result emissions of four sources using [combiner].
 * The first failure among the results is returned as is.
 * */
internal fun <T1, T2, T3, T4, R> combineLatestResultFlows(
    combiner: (T1, T2, T3, T4) -> R,

    r1: Result<T1>, r2: Result<T2>, r3: Result<T3>, r4: Result<T4>
): Result<R> {//NOSONAR
    val results = listOf(r1, r2, r3, r4)
    results.find { it.isFailure }?.let {
        return Result.failure(it.exceptionOrNull()!!)
    }

    // getOrThrow cannot throw here, because any failure already returned above, so combiner only
    // sees successful values.
    return Result.success(
        combiner(r1.getOrThrow(), r2.getOrThrow(), r3.getOrThrow(), r4.getOrThrow())
    )
}
