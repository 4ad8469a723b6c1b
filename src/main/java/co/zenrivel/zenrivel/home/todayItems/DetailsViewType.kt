/*
 * Wraps one TodayItem as an adapter entry whose view type is the Details ordinal.
 */
package co.zenrivel.zenrivel.home.todayItems

import co.zenrivel.zenrivel.models.TodayItem

data class DetailsViewType(val todayItem: TodayItem) :
        TodayItemBase(TodayItemsAdapter.TodayItemViewType.Details.ordinal) {

    override fun toString(): String = "Details(todayItem=$todayItem)"
}
