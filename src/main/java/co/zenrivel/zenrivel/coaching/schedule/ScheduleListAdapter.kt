/*
 * Shows schedule rows in a RecyclerView and builds a SessionSectionViewHolder,
 * SessionCardViewHolder or SessionRowViewHolder for view types 0, 1 and 2, where each item's
 * itemType supplies the type. Card and row holders get actionCallback for clicks, while section
 * holders get headerActionHandler. Headers are bound with the mutable headerTextResId.
 */
package co.zenrivel.zenrivel.coaching.schedule

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.activities.ActivityMapper
import app.recycler.IdListAdapter

class ScheduleListAdapter(
    private val actionCallback: ScheduleListActionHandler,
    private val headerActionHandler: () -> Unit
) :
    IdListAdapter<ScheduleListItem>(ActivityMapper(11)) {

    var headerTextResId = 2132018441

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // These casts rely on each item class reporting the itemType that created its holder; a
        // mismatch throws a ClassCastException. Item classes not listed here are left unbound.
        when (item) {
            is ScheduleListHeaderItem -> with(holder as SessionSectionViewHolder) {
                bind(item, headerTextResId)
            }
            is AppointmentItem -> (holder as SessionCardViewHolder).bind(item)
            is GroupCoachingItem -> (holder as SessionRowViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> SessionSectionViewHolder(parent, headerActionHandler)
            1 -> SessionCardViewHolder(parent, actionCallback)
            2 -> SessionRowViewHolder(parent, actionCallback)
            else -> throw IllegalArgumentException("Unexpected view type $viewType")
        }
    }

}
