package co.zenrivel.zenrivel.fragments

import co.zenrivel.zenrivel.models.Block

/** One row of the block list: a bookable [block] of time. */
data class BlockListItem(val block: Block)
