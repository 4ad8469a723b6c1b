/*
 * Shows coaching experiences as a list of cards. For each item, the adapter sets the card's title
 * text and icon, and passes clicks on the card to one shared DiscoverCallbackHandler along with
 * the bound item. onCreateViewHolder inflates the v_2 binding and builds the holder, and
 * onBindViewHolder fills that holder at each position.
 */
package app.experiences

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.IdListAdapter
import views.ViewUtils2
import co.zenrivel.zenrivel.discover.CoachingExperience
import co.zenrivel.zenrivel.discover.DiscoverCallbackHandler
import com.google.android.material.card.MaterialCardView
import com.google.common.reflect.v_2
import com.lb.auto_fit_textview.AutoResizeTextView
import resources.ExperienceItemCallback

internal class ExperienceAdapter(
    val clickListener: DiscoverCallbackHandler
) : IdListAdapter<CoachingExperience>(
    ExperienceItemCallback(10)
) {
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because this adapter's onCreateViewHolder only ever returns
        // ExperienceViewHolder.
        val holder = viewHolder as ExperienceViewHolder
        val option = getItem(position)
        (holder.binding.e as AutoResizeTextView).text = option.title.getText(holder.itemView.context)
        (holder.binding.d as ImageView).setImageResource(option.iconResId)
        ViewUtils2.setClickListener(
            holder.binding.c as MaterialCardView,
            false,
        ) {
            // The lambda captures the item bound at this position, so the handler receives that
            // item.
            holder.experienceClickListener.invoke(option)
        }
    }

    /**
     * Every holder gets the adapter's single clickListener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ExperienceViewHolder(
            v_2.k(LayoutInflater.from(parent.context), parent),
            clickListener
        )
}
