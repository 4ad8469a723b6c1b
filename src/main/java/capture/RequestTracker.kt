package capture

/** Keeps the capture requests still waiting for their result. */
class RequestTracker {
    @JvmField
    val pendingRequests: MutableList<Any?> = ArrayList()
}
