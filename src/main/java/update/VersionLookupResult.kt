package update

/**
 * The outcome of looking up the app's version in the store: [outcome] tells whether the lookup
 * worked, [document] holds what the store returned.
 */
class VersionLookupResult(@JvmField val outcome: Outcome, @JvmField val document: Document) {
    /** Whether the lookup [successful]ly finished, or the [exception] it failed with. */
    class Outcome(@JvmField val successful: Boolean, @JvmField val exception: Throwable?)

    /** The store's page for the app; [o] gives the version it lists. */
    fun interface Document {
        fun o(): String
    }
}
