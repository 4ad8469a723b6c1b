package tasks

import java.util.concurrent.CompletableFuture

/** Completes [future] when the job it stands for ends: normally, or with [cause]. */
object FutureKt {
    @JvmStatic
    fun a(future: CompletableFuture<*>, cause: Throwable?) {
        @Suppress("UNCHECKED_CAST")
        if (cause == null) (future as CompletableFuture<Unit>).complete(Unit) else future.completeExceptionally(cause)
    }
}
