package co.zenrivel.zenrivel.home.todayItems

import android.view.View

/**
 * A tap on one of the empty card's buttons: kind 0 is the positive button, any other the negative.
 */
class EmptyCardClickListener(private val holder: EmptyCardViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.emptyCardButtonListener(
            if (kind == 0) EmptyCardViewHolder.Action.Positive else EmptyCardViewHolder.Action.Negative
        )
    }
}
