/*
 * Pairs a paging state with the error that accompanies it, if any.
 */
package co.zenrivel.zenrivel.utils.data

data class PageableDataStatus(
        val state: PageableDataState,
        val error: Throwable?
)
