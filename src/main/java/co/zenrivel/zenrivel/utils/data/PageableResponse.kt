/*
 * One page of items with the metadata whose `totalPages` sets `lastPage`.
 */
package co.zenrivel.zenrivel.utils.data

import co.zenrivel.zenrivel.network.data.responses.Meta

data class PageableResponse<out T>(
    val data: List<T>,
    val meta: Meta
)
