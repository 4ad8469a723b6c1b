/*
 * Shows coaching circle curriculum weeks as list rows, each with a week label, a title and a
 * collapsible body holding a description and a nested resource list. Each item's expanded value
 * decides the chevron icon, its accessibility text and whether the body is visible. The header
 * gets a touch overlay that carries the item and a deferred action built for the row's position.
 * The callback given to the constructor is handed to every view holder the adapter creates.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.contact.LambdaDispatcher
import app.recycler.IdListAdapter
import app.ui.addTouchOverlay
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.activities.ActivityMapper
import co.zenrivel.zenrivel.databinding.ListCoachingCircleCurriculumWeekBinding

class CoachingCircleSessionsAdapter(
    val callback: CoachingCircleSessionsCallback
) : IdListAdapter<SessionCurriculumItem>(ActivityMapper(9)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListCoachingCircleCurriculumWeekBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CurriculumResourcesViewHolder(binding, callback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        // The cast holds because onCreateViewHolder only ever creates
        // CurriculumResourcesViewHolder; any other holder type would throw ClassCastException
        // here.
        val itemBinding = (holder as CurriculumResourcesViewHolder).binding
        val item = getItem(position)

        val onExpand = CoachingCircleDeferredAction(this, position, 0)

        // A null expanded value compares unequal to true, so an unset state draws as collapsed
        // with the down chevron.
        val isExpanded = item.expanded.value == true
        if (isExpanded) {
            itemBinding.icon.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_chevron_up_yellow)
            )
            itemBinding.icon.contentDescription = context.getString(R.string.collapse_description)
        } else {
            itemBinding.icon.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_chevron_down_yellow)
            )
            itemBinding.icon.contentDescription = context.getString(R.string.expand_description)
        }

        itemBinding.weekLabel.text = item.weekText.getText(context)
        itemBinding.titleView.text = item.title.getText(context)

        itemBinding.expandedContent.isVisible = item.expanded.value == true
        itemBinding.descriptionView.text = item.description.getText(context)

        val resources = item.resources
        itemBinding.resourcesLabel.isVisible = resources.isNotEmpty()
        itemBinding.resourceList.recyclerView.isVisible = resources.isNotEmpty()
        // Submitting even an empty list clears resources left in a recycled holder by the item it
        // showed before.
        holder.resourceAdapter.submitList(resources)
        itemBinding.header.addTouchOverlay(false, LambdaDispatcher(21, item, onExpand))
    }

}
