/*
 * Shows one curriculum week's resources as cards in a RecyclerView, built on BaseListAdapter with
 * a lambda that picks each resource's selfUrl. Each row inflates item_resources, loads the image
 * with a center crop and fills two text views from the ResourceDto. Tapping the row's layout
 * passes that resource to the CoachingCircleSessionsCallback given at construction.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import adapters.BaseListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.camera2.internal.a0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.e_2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.utils.loadCenterCrop
import listeners.setClickListener

/** The resources of one curriculum week, as resource cards; a tap hands the resource to [resourceClickListener]. */
class ResourceAdapter(
    private val resourceClickListener: CoachingCircleSessionsCallback,
) : BaseListAdapter<ResourceDto, ResourceAdapter.ViewHolder>({ it.selfUrl }) {

    class ViewHolder(val binding: e_2) : RecyclerView.ViewHolder(binding.c as View)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(e_2.p(LayoutInflater.from(parent.context).inflate(R.layout.item_resources, parent, false)))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val resource = getItem(position)
        val views = holder.binding.d as a0_2
        (views.f as AppCompatImageView).loadCenterCrop(resource.imageUrl, "resource-url:${resource.selfUrl}") {}
        (views.h as TextView).text = resource.title
        (views.e as TextView).text = resource.description
        (views.c as ConstraintLayout).setClickListener(debounce = false) {
            // The lambda captures this bind's resource, so a recycled row reports the resource it
            // was last bound to.
            resourceClickListener(resource)
        }
    }
}
