package actions

/** What a loader hands on once data is loaded: the loader, its kind, the request state and the data. */
class LoaderAction(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val state: Any?,
    @JvmField val data: Any?,
)
