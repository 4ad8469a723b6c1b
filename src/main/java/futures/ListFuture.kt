package futures

import androidx.concurrent.futures.CallbackToFutureAdapter

/** A future of a list of results, completed through [resultCompleter] once that is attached. */
class ListFuture<T> {
    @JvmField
    var resultCompleter: CallbackToFutureAdapter.Completer<List<T>>? = null
}
