package F7

/** Told how an asynchronous call ended: [onSuccess] with its result, [d] with its failure. */
interface f_2<T> {
    fun onSuccess(result: T)

    fun d(throwable: Throwable)
}
