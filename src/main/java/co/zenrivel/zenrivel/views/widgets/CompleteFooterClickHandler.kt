package co.zenrivel.zenrivel.views.widgets

import android.view.View

// type 0 reports a completed click, any other type a not-completed click
class CompleteFooterClickHandler(private val view: CompleteActivityFooterView, private val type: Int) : (View) -> Unit {
    override fun invoke(it: View) = when (type) {
        0 -> {
            with(view) {
                completeClickListener?.invoke(true)

            }
            Unit
        }
        else -> {
            with(view) {
                completeClickListener?.invoke(false)

            }
            Unit
        }
    }
}
