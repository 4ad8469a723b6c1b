/*
 * Keeps the heading's title view and a date display text provider; both are created once for each
 * holder.
 */
package co.zenrivel.zenrivel.settings.subscription

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ToolbarBinding
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider

/** The heading row with the user's subscription state in [titleText]. */
class CurrentConsumerProductsTitleViewHolder(
    val context: Context,
    val binding: ToolbarBinding
) : RecyclerView.ViewHolder(binding.root) {
    val titleText: TextView = binding.title
    /**
     * Each holder gets its own provider; it is not shared between rows.
     */
    val timeProvider = DateDisplayTextProvider()
}
