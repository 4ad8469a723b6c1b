package androidx.concurrent.futures

/** Completes the future of [completer]: [b] with a value, [d] with a failure. */
class h_2<T>(@JvmField val completer: CallbackToFutureAdapter.Completer<T>) {
    fun b(value: T): Boolean = completer.set(value)

    fun d(throwable: Throwable): Boolean = completer.setException(throwable)
}
