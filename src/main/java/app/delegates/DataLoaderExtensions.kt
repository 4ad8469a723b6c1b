package app.delegates

import co.zenrivel.zenrivel.utils.data.DataLoader

/** The loader's cached state. */
internal val DataLoader.cache get() = stateSubject

/** Starts the loader's load by observing its state. */
internal fun DataLoader.refresh() {
    observeLoading()
}
