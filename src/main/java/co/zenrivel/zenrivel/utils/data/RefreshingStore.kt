package co.zenrivel.zenrivel.utils.data

/** A store that refreshes its data on request; [requestState] tells whether a refresh runs. */
interface RefreshingStore {
    val requestState: RequestState

    fun refresh()

    fun interface RequestState {
        fun isRunning(): Boolean
    }
}
