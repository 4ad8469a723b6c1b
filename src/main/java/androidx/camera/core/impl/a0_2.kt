package androidx.camera.core.impl

/** Observes a value: [a] takes each new value, [onError] a failure to read one. */
interface a0_2<T> {
    fun a(value: T)

    fun onError(t: Throwable)
}
