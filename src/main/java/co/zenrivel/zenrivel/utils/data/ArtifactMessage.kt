package co.zenrivel.zenrivel.utils.data

/** A loader that [TypedDelegate] kind 0 starts unless [loadingState] says it is already loading. */
interface ArtifactMessage {
    val loadingState: LoadingState

    fun load()

    interface LoadingState {
        /** True while a load is running. */
        fun q(): Boolean
    }
}
