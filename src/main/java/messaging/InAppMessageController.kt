package messaging

/** Shows one in-app [message]; [refresh] redraws it after a change. */
class InAppMessageController(@JvmField val message: Any?, private val onRefresh: () -> Unit) {
    fun refresh() = onRefresh()
}
