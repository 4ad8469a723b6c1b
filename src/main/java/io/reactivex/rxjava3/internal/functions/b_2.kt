package io.reactivex.rxjava3.internal.functions

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/** The app's short names for RxJava's shared no-op callbacks. */
object b_2 {
    /** The action that does nothing. */
    @JvmField
    val c: Action = Functions.EMPTY_ACTION

    /** The consumer that ignores its value. */
    @JvmField
    val d: Consumer<Any> = Functions.emptyConsumer()

    /** The error consumer used when no error handler is given: it reports the error to RxJavaPlugins. */
    @JvmField
    val e: Consumer<Throwable> = Functions.ON_ERROR_MISSING
}
