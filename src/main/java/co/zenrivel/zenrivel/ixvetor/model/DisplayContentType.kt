package co.zenrivel.zenrivel.ixvetor.model

import co.zenrivel.zenrivel.utils.DisplayTextResId

/**
 * A content area the home feed links to: its title, the colours its tile's gradient runs between
 * and whether the tile sits in the left column.
 */
abstract class DisplayContentType(
    val title: DisplayTextResId,
    val startColor: Int,
    val endColor: Int,
    val isLeftColumn: Boolean
)
