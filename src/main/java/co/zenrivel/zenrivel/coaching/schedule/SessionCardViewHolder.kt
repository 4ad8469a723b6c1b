/*
 * Renders one appointment row of the schedule list. The public constructor inflates the row layout
 * into a fresh binding. bind fills the text views, the coach avatar and the optional lines from an
 * AppointmentItem, and routes clicks to the list's action handler.
 */
package co.zenrivel.zenrivel.coaching.schedule

import app.contact.LambdaDispatcher
import app.ui.binding.ManageItemBinding
import co.zenrivel.zenrivel.utils.loadImage
import de.hdodenhof.circleimageview.CircleImageView
import views.clickIt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class SessionCardViewHolder private constructor(
    val binding: ManageItemBinding,
    val newSessionClickListener: ScheduleListActionHandler
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * attachToRoot is false because the RecyclerView adds the row to its parent itself.
     */
    constructor(parent: ViewGroup, newSessionClickListener: ScheduleListActionHandler) : this(
        ManageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        newSessionClickListener
    )

    /**
     * Shows the appointment: title, start, optional end, coach, duration and weekly recurrence. A
     * click hands the item to the listener.
     */
    fun bind(item: AppointmentItem) {
        val context = binding.root.context
        binding.title.text = item.title.getText(context)
        binding.subtitle.text = item.startDate.getText(context)
        binding.caption.text = item.untilDate?.getText(context)
        // Gone rather than blank when there is no end date, so the row collapses.
        binding.caption.visibility = if (item.untilDate == null) View.GONE else View.VISIBLE
        (binding.card as CircleImageView).loadImage(item.coachAvatarUrl)
        (binding.avatarCard as TextView).text = item.coachName.getText(context)
        (binding.value as TextView).text = item.duration.getText(context)
        (binding.image as TextView).text = item.recurringWeeklyInterval?.getText(context)
        // Same rule for the recurrence line: hidden when recurringWeeklyInterval is null.
        binding.image.visibility = if (item.recurringWeeklyInterval == null) View.GONE else View.VISIBLE
        // The click is set again on each bind with the current item, so a recycled holder reports
        // the item it now shows.
        binding.root.clickIt(false, LambdaDispatcher(22, this, item))
    }
}
