/*
 * Shows explore resources as cards in a RecyclerView. submitItems replaces the whole backing list
 * and redraws every row. onCreateViewHolder inflates the card and wraps its bindings in an
 * ExploreCategoryViewHolder. onBindViewHolder copies the entity at the row's position into the
 * image, texts, verb icon, duration label and save toggle. Item clicks go through a
 * ClickDispatcher built with the holder. Save-toggle clicks go through a SwitchLambda built with
 * clickListener. Both capture that row's entity.
 */
package explore

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.l_2
import android.widget.TextView
import android.view.ViewGroup
import bindings.ExploreResourceItemBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.ClickDispatcher
import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import co.zenrivel.zenrivel.repositories.persistence.SwitchLambda
import co.zenrivel.zenrivel.ui.mvvm.BaseListAdapter
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.views.widgets.buttons.SaveToggleView
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.material.card.MaterialCardView
import app.bridge.DispatchAdapter
import app.entity.ExploreResourceEntity
import app.explore.ErrorSaveState
import app.explore.SavedState
import app.explore.UnsavedState

class ExploreCategoryAdapter(val clickListener: DispatchAdapter) : BaseListAdapter() {

    val items = ArrayList<ExploreResourceEntity>()

    @Suppress("UNCHECKED_CAST")
    override fun submitItems(data: List<Any?>) {
        // The list is replaced rather than diffed. The cast is unchecked, so a
        // non-ExploreResourceEntity element only fails with ClassCastException when
        // items[position] is bound.
        items.clear()
        items.addAll(data as List<ExploreResourceEntity>)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ExploreCategoryViewHolder).apply {
            val explore = items[position]
            val context = this.itemView.context

            (binding.d as ExploreResourceItemBinding).let {
                AppExtensions.loadImage(
                    it.logoImage as AppCompatImageView,
                    explore.imageUrl,
                    "explore-resource-id:${explore.resourceId}",
                    ActionDispatcher(14)
                )

                (it.sourceText as TextView).text = explore.source
                (it.titleText as TextView).text = explore.title
                (it.descriptionText as TextView).text = explore.description
                val verb = explore.verb
                (it.verbIcon as AppCompatImageView).setImageResource(verb.drawableResId)

                val typeString = context.getString(verb.stringResId)
                // The label format takes the entity's duration first and the verb's localized type
                // name second.
                val durationString = context.getString(R.string.grid_type_label, explore.duration, typeString)
                (it.durationText as TextView).text = durationString

                (it.saveToggle as SaveToggleView).let {
                    // Order matters: an updating entity shows ErrorSaveState even when
                    // savedResourceId is set. Only a non-updating entity with a null
                    // savedResourceId is unsaved, and otherwise SavedState carries lastSavedTime.
                    val state = when {
                        explore.updating -> ErrorSaveState
                        explore.savedResourceId == null -> UnsavedState
                        else -> SavedState(explore.lastSavedTime)
                    }
                    it.setExploreResourceSavedState(state)
                    // The toggle listener is set again on every bind with the current entity
                    // captured, so a recycled view reports its new row.
                    it.setOnSaveToggleClickListener(SwitchLambda(14, clickListener, explore) as (Boolean) -> Unit)
                }

            }
            // Like the toggle listener, this is rebuilt per bind so the click carries the entity
            // now shown.
            itemView.setOnClickListener(ClickDispatcher(23, this, explore))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without attaching, since the RecyclerView attaches rows itself. The required
        // child is then looked up by id, and a missing one fails at once, naming its resource.
        val view = androidx.compose.material3.UiHelpers.inflate(parent, 2131558843, parent, false)
        val itemView = J2_2.a(2131362687, view)
        if (itemView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362687)))
        }
        val itemBinding = ExploreResourceItemBinding.bind(itemView)
        val categoryViewBinding = l_2(24, view as MaterialCardView, itemBinding)
        return ExploreCategoryViewHolder(categoryViewBinding, clickListener)
    }
}
