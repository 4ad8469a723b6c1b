package co.zenrivel.zenrivel.response

/** A data source that reloads when a new subscriber finds its data stale. */
interface RefreshingSource {
    val needsRefresh: Boolean

    fun log(message: String)

    fun refresh()
}
