/*
 * Feeds a RecyclerView with rows whose kind comes from each item's view type. onCreateViewHolder
 * turns that int back into a FocusAreaViewTypes entry and inflates the matching layout.
 * onBindViewHolder fills only focus-area rows with a title, a selected-state icon and a click
 * action. The caller submits the row list and fills items beside it.
 */
package co.zenrivel.zenrivel.settings.focusareas

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.material3.UiHelpers
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import co.zenrivel.zenrivel.repositories.persistence.SwitchLambda
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import app.ui.binding.MetaDataItemBinding
import app.recycler.IdListAdapter
import views.ViewUtils2

class FocusAreasAdapter(val clickHandler: FocusAreasLambda) :
    IdListAdapter<FocusAreaItemType>(ActionDispatcher(8)) {

    val items = ArrayList<FocusAreaItem>()

    override fun getItemViewType(position: Int): Int {
        // Must be an ordinal of FocusAreaViewTypes, because onCreateViewHolder indexes entries
        // with it; any other value throws there.
        return getItem(position).viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows need no binding; only FocusAreaType items get data here.
        when (val item = getItem(position)) {
            is FocusAreaType -> {
                val viewHolder = holder as FocusAreaViewHolder
                val focusAreaItem = item.focusAreaItem
                val binding = viewHolder.binding
                binding.textView.text = focusAreaItem.title
                binding.imageView.visibility = if (focusAreaItem.isSelected) View.VISIBLE else View.GONE
                // The click action is rebuilt on each bind from this holder and the current item,
                // so a recycled holder does not keep an earlier item.
                ViewUtils2.setClickAction(binding.root, false, SwitchLambda(5, viewHolder, focusAreaItem))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the ordinal from getItemViewType: 0 gives HEADER, 1 gives FOCUS_AREA.
        val type = FocusAreaViewTypes.entries[viewType]
        return when (type) {
            FocusAreaViewTypes.HEADER -> {
                // The header layout's root is cast to TextView; a null inflate result throws with
                // the message rootView.
                val view = UiHelpers.inflate(parent, 2131558846, parent, false) ?: throw NullPointerException("rootView")
                FocusAreaViewHolder2(view as TextView)
            }
            FocusAreaViewTypes.FOCUS_AREA -> {
                val view = UiHelpers.inflate(parent, 2131558847, parent, false)
                val layout = view as ConstraintLayout
                // Tracks the view looked up last, for the error message
                var id = 2131362731
                // A null lookup skips the holder creation and falls through to the throw below.
                val selectedIcon = J2_2.a(2131362731, view) as ImageView?
                if (selectedIcon != null) {
                    id = 2131362732
                    val titleText = J2_2.a(2131362732, view) as TextView?
                    if (titleText != null) {
                        return FocusAreaViewHolder(
                            MetaDataItemBinding(layout, selectedIcon, titleText, 1),
                            clickHandler
                        )
                    }
                }
                // Reached only when a lookup returned null; for example, a missing title view
                // leaves id at 2131362732, and the message names that resource.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
    }

    /**
     * Order matters: ordinals serve as view type ints, so reordering changes which layout each row
     * gets.
     */
    enum class FocusAreaViewTypes {
        HEADER,
        FOCUS_AREA
    }
}
