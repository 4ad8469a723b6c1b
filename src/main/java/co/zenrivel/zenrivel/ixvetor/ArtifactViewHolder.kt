/*
 * Binds a list row whose item is either an error state or a loading state, switching a button, a
 * progress bar and a text view between the two layouts. On an error item the button's click goes
 * through ClickDispatcher kind 0, which calls the item's retry and then shows this holder's
 * progress bar. On a loading item the item's loadMore callback, if present, is invoked during
 * binding, so binding the row is what starts the next load.
 */
package co.zenrivel.zenrivel.ixvetor

import android.view.View
import android.widget.TextView
import androidx.work.impl.model.i_2
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar
import functions.NoArgFunction
import app.entity.ArtifactErrorState
import app.entity.ArtifactItem
import app.entity.ArtifactLoadingState

class ArtifactViewHolder(
    val binding: i_2
) : AsyncItemViewHolder(binding.c as View) {

    /**
     * Error shows the button and text and hides the progress bar, and loading does the reverse.
     * INVISIBLE rather than GONE keeps each hidden view's space, so the row keeps the same size in
     * both states.
     */
    override fun bind(item: ArtifactItem) {
        // type check and throw error, since this should never happen
        when (item) {
            is ArtifactErrorState -> {
                (binding.f as RoundedButton).visibility = View.VISIBLE
                (binding.e as TestableProgressBar).visibility = View.INVISIBLE
                (binding.d as TextView).visibility = View.VISIBLE
                (binding.f as RoundedButton).setOnClickListener(ClickDispatcher(0, item, this))
            }

            is ArtifactLoadingState -> {
                (binding.f as RoundedButton).visibility = View.INVISIBLE
                (binding.e as TestableProgressBar).visibility = View.VISIBLE
                (binding.d as TextView).visibility = View.INVISIBLE
                (item.loadMore as NoArgFunction<*>?)?.invoke()
            }

            else -> {
                // The message names the runtime class of the unexpected item, which identifies the
                // item that reached this holder.
                throw IllegalStateException("Expected ArtifactErrorState or ArtifactLoading but got ${item::class.java.simpleName}")
            }
        }
    }
}
