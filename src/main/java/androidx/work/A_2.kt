package androidx.work

/** Told when the emoji metadata has loaded ([a]) or failed to ([b]). */
abstract class A_2 {
    abstract fun a()

    abstract fun b(throwable: Throwable?)
}
