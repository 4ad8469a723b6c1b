package app.network.resource

/**
 * Holds a resource id with its event time and the view creation time, which may be null.
 */
data class NetworkSettledResourceContext (
    val resourceId: String,
    val eventCreatedAtNanos: Long,
    val viewCreatedTimestamp: Long?
)
