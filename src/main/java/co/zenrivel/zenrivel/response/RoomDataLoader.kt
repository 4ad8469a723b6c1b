package co.zenrivel.zenrivel.response

import actions.LoaderAction
import android.util.Log
import io.reactivex.rxjava3.core.Scheduler

/**
 * Loads data, hands each load to [onDataLoaded] and, after the first load, follows the Room query
 * from [roomQuery] on [scheduler]; [data] holds what the query last gave.
 */
class RoomDataLoader(
    @JvmField val roomQuery: () -> Any,
    @JvmField val scheduler: Scheduler,
    @JvmField val onDataLoaded: (LoaderAction) -> Unit,
    private val name: String,
) {
    @JvmField
    var roomSubscription: Any? = null

    @JvmField
    var isLoading: Boolean = false

    @JvmField
    var pendingRequest: Any? = null

    @JvmField
    var data: Any? = null

    fun log(message: String) {
        Log.d("RoomDataLoader", "$message $name")
    }
}
