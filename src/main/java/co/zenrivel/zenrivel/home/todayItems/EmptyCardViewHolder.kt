/*
 * RecyclerView holder for the empty card that keeps the card's binding and the TodayItemsCallback
 * its Positive and Negative buttons are meant for.
 */
package co.zenrivel.zenrivel.home.todayItems

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.i_2

class EmptyCardViewHolder(val binding: i_2, val emptyCardButtonListener: TodayItemsCallback) :
    RecyclerView.ViewHolder(binding.c as ConstraintLayout) {

    /** The empty card's two buttons. */
    enum class Action {
        Positive,
        Negative
    }
}
