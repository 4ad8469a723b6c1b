/*
 * Month grouping row in the completed list, holding its label as plain text.
 */
package co.zenrivel.zenrivel.home.goals

data class Month(val groupedMonth: String) : CompletedItemBase(CompletedItemType.Month.ordinal)
