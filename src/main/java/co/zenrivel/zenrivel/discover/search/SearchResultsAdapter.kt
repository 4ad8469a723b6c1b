/*
 * Shows search results as cards. Each new holder inflates the card layout and binds its content
 * child. Each bind fills in the image, title, description, verb icon and duration, and wires the
 * card's click to the adapter's listener. Items are keyed by their id through the base list
 * adapter.
 */
package co.zenrivel.zenrivel.discover.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ResourceContentBinding
import app.ui.binding.ResourceItemBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import co.zenrivel.zenrivel.utils.loadImageWithSource
import com.google.android.material.card.MaterialCardView
import app.recycler.IdListAdapter
import extensions.setThrottledClickListener

class SearchResultsAdapter(val clickListener: (ResourceDto) -> Unit) :
    IdListAdapter<ResourceDto>({ item -> item.id }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558872, parent, false)
        // A missing content child fails at once, with the resource name in the message, rather
        // than with a later null dereference.
        val contentView = ViewBindings.findChildViewById<View>(view, 2131363734)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363734))
        val content = ResourceContentBinding.bind(contentView)
        val binding = ResourceItemBinding(26, view as MaterialCardView, content)
        return ResourceViewHolder(binding, clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        when (holder) {
            is ResourceViewHolder -> {
                // The image is loaded from the resource's URL with a source label built from the
                // resource id.
                val resource = getItem(position)
                val context = holder.itemView.context
                (holder.binding.content.image as AppCompatImageView).loadImageWithSource(
                    resource.imageUrl,
                    "search-resource-id:" + resource.id,
                    ActionDispatcher(14)
                )
                (holder.binding.content.title as TextView).text = resource.title
                (holder.binding.content.description as TextView).text = resource.description
                (holder.binding.content.icon as AppCompatImageView).setImageResource(resource.verb.drawableResId)
                (holder.binding.content.duration as TextView).text =
                    context.getString(
                        R.string.duration_verb,
                        resource.duration,
                        context.getString(resource.verb.stringResId)
                    )
                (holder.binding.content.card as ConstraintLayout).setThrottledClickListener(false) {
                    holder.resourceClickListener(resource)
                }
            }
        }
    }
}
