package co.zenrivel.zenrivel.utils.data

/**
 * Where a paged list's loading stands: loading its first page or a further one, done, or failed
 * at either step.
 */
enum class PageableDataState {
    LOADING_INITIAL,
    LOADING_MORE,
    SUCCESS,
    LOADING_INITIAL_ERROR,
    LOADING_MORE_ERROR
}
