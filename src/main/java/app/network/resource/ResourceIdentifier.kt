package app.network.resource

/** Tells whether a resource counts toward the initial load of a view. */
interface ResourceIdentifier {
    fun isWithinThreshold(context: NetworkSettledResourceContext): Boolean
}
