/*
 * Section header row in the completed list, carrying resource-based display text.
 */
package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.utils.DisplayTextResId

data class Header(val displayText: DisplayTextResId) : CompletedItemBase(CompletedItemType.Header.ordinal)
