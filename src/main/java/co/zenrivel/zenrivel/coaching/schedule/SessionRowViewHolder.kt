/*
 * Renders one group-coaching row: the public constructor inflates ItemScheduleBinding without
 * attaching it, and bind copies a GroupCoachingItem into the row and sets its click.
 */
package co.zenrivel.zenrivel.coaching.schedule

import app.contact.LambdaDispatcher
import databinding.ItemScheduleBinding
import views.clickIt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SessionRowViewHolder private constructor(
    val binding: ItemScheduleBinding,
    val newSessionClickListener: ScheduleListActionHandler
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflated with attachToRoot false; the RecyclerView attaches the row.
     */
    constructor(parent: ViewGroup, newSessionClickListener: ScheduleListActionHandler) : this(
        ItemScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        newSessionClickListener
    )

    /** Shows the group session: title, start, optional end, program and duration. A click hands the item to the listener. */
    fun bind(item: GroupCoachingItem) {
        val context = binding.root.context
        binding.title.text = item.title.getText(context)
        binding.startDate.text = item.startDate.getText(context)
        binding.untilDate.text = item.untilDate?.getText(context)
        // The end date line collapses when untilDate is null.
        binding.untilDate.visibility = if (item.untilDate == null) View.GONE else View.VISIBLE
        binding.interventionName.text = item.interventionName.getText(context)
        binding.duration.text = item.duration.getText(context)
        // Set again on every bind so the click carries the item this recycled holder currently
        // shows.
        binding.root.clickIt(false, LambdaDispatcher(23, this, item))
    }
}
