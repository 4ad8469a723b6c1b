/*
 * Binds story coaching episodes into RecyclerView rows. Each row gets a StoryCoachingViewHolder,
 * and on bind the item's title, description, metadata and play progress are copied into the row's
 * views. Tapping a row passes the bound item to the StoryCoachingListObserver given at
 * construction.
 */
package co.zenrivel.zenrivel.discover.storycoaching

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import views.ViewUtils2

class StoryCoachingAdapter(
    private val itemClickListener: StoryCoachingListObserver
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter only reads this list, so whoever changes it must call a notify method
     * afterwards.
     */
    internal val items = ArrayList<StoryCoachingListItem>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StoryCoachingViewHolder(parent, itemClickListener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as StoryCoachingViewHolder
        items[position].run {
            (holder.binding.pending as TextView).text = title.getText(holder.itemView.context)
            (holder.binding.values as TextView).text = description.getText(holder.itemView.context)
            (holder.binding.extra as TextView).text = metadataText.getText(holder.itemView.context)
            (holder.binding.state as ProgressBar).run {
                // Progress is set only for items with a last play location; for example, duration
                // 600 and location 150 fill a quarter of the bar. Without one, the bar is hidden
                // and keeps its old values.
                lastPlayLocation?.let {
                    max = duration.toInt()
                    progress = it.toInt()
                }
                visibility = if (lastPlayLocation != null) View.VISIBLE else View.GONE
            }
            ViewUtils2.setClickListener(holder.binding.source as ConstraintLayout, false) {
                holder.itemClickListener(this)
            }
        }
    }
}
