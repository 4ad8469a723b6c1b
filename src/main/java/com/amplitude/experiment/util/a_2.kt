package com.amplitude.experiment.util

import java.util.concurrent.CompletableFuture

/** A result that arrives later: [b] completes it, [c] fails it. */
class a_2 : CompletableFuture<Any?>() {
    fun b(value: Any?) {
        complete(value)
    }

    fun c(e: Throwable) {
        completeExceptionally(e)
    }
}
