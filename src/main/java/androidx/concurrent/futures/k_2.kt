package androidx.concurrent.futures

import com.google.common.util.concurrent.AbstractFuture
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.O_2
import java.util.concurrent.Executor

/**
 * A completer and its future in one: [a] sets the value, [c] sets a failure, [b] follows another
 * future. [c] as a field is the future itself.
 */
class k_2 : AbstractFuture<Any?>(), O_2 {
    @JvmField val c: O_2 = this

    override fun a(listener: Runnable, executor: Executor) {
        addListener(listener, executor)
    }

    fun a(value: Any?): Boolean = set(value)

    fun b(future: ListenableFuture<*>): Boolean {
        @Suppress("UNCHECKED_CAST")
        return setFuture(future as ListenableFuture<Any?>)
    }

    fun c(error: Throwable): Boolean = setException(error)
}
