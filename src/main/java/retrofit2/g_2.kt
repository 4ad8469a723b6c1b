package retrofit2

import java.util.concurrent.CompletableFuture

/** The future of a call's body; cancelling it cancels the [call]. */
class g_2<T>(private val call: Call<*>) : CompletableFuture<T>() {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (mayInterruptIfRunning) {
            call.cancel()
        }
        return super.cancel(mayInterruptIfRunning)
    }
}
