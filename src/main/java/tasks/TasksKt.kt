package tasks

/** Cancels [source] once the coroutine waiting on its task is cancelled. */
object TasksKt {
    @JvmStatic
    fun c(source: CancellationSource, cause: Throwable?) = source.cancel()
}
