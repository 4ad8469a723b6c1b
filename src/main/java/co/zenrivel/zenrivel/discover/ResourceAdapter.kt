/*
 * Binds CardItem values into resource cards, using recommendedItemId as the diff key. Creation
 * inflates item_resources and wraps it in a ResourceViewHolder that carries the click callback.
 * Binding fills in the image, title, description, verb icon and a formatted duration line, then
 * sets the card's click handler.
 */
package co.zenrivel.zenrivel.discover

import adapters.BaseListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.camera2.internal.a0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.loadCenterCrop
import listeners.setClickListener

class ResourceAdapter(
    private val resourceClickListener: (CardItem, Int) -> Any?,
) : BaseListAdapter<CardItem, RecyclerView.ViewHolder>({ it.recommendedItemId }) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // The inflated layout goes into the binding factory, and ResourceViewHolder uses the
        // binding's card as its item view.
        val binding = androidx.work.impl.model.e_2.p(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_resources, parent, false)
        )

        return ResourceViewHolder(binding, resourceClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is ResourceViewHolder) {
            val item: CardItem = getItem(position)
            val ctx = holder.itemView.context

            // The second argument to loadCenterCrop combines id and type. For example, id 12 with
            // type article gives "resource-id:12-type:article". The duration line formats
            // next_best_action_duration with the duration and the verb's string. The click handler
            // runs with debounce turned off.
            val views = holder.binding.d as a0_2
            (views.f as AppCompatImageView).loadCenterCrop(
                item.imageUrl,
                "resource-id:${item.recommendedItemId}-type:${item.recommendedItemType}",
            ) {}
            (views.h as TextView).text = item.title
            (views.e as TextView).text = item.description
            (views.d as AppCompatImageView).setImageResource(item.verbDrawable)
            (views.g as TextView).text = ctx.getString(
                co.zenrivel.zenrivel.R.string.next_best_action_duration,
                item.duration,
                ctx.getString(item.verbStringResId),
            )

            (views.c as ConstraintLayout).setClickListener(debounce = false) {
                // Passes the holder's current adapter position, looked up at click time.
                holder.resourceClickListener(item, holder.adapterPosition)
            }
        }
    }

}
