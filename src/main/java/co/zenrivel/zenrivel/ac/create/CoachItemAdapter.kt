/*
 * Shows coach conversation rows in a list: onCreateViewHolder inflates the coach-item layout,
 * fails fast if a required child is absent and wraps the root in a CreateItemViewHolder, then
 * onBindViewHolder fills that holder from a MessageCoachItem and ties a tap to the item's
 * clickAction. Rows are keyed by whatever keySelector returns, which is handed on to
 * IdListAdapter.
 */
package co.zenrivel.zenrivel.ac.create

import app.recycler.IdListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.loadImage
import com.google.android.material.imageview.ShapeableImageView
import views.setClickAction

class CoachItemAdapter(
    keySelector: (Any?) -> Any?,
) : IdListAdapter<Any>(keySelector) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as CreateItemViewHolder).binding
        // Only MessageCoachItem entries may be submitted; any other element makes this cast throw
        // ClassCastException.
        val coachItem = getItem(position) as MessageCoachItem
        (binding.d as ShapeableImageView).loadImage(coachItem.coachAvatarUrl)
        (binding.e as TextView).text = coachItem.coachName
        (binding.c as ConstraintLayout).setClickAction(false) {
            // The lambda captures the item bound at this position, so a recycled holder taps
            // through to its current item.
            coachItem.clickAction()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(co.zenrivel.zenrivel.R.layout.ty_message_coach_item_format, parent, false)
        val secondary: ShapeableImageView = view.findViewById(R.id.secondary)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName( R.id.secondary )}")
        val tertiary: ShapeableImageView = view.findViewById(R.id.tertiary)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName( R.id.tertiary )}")
        val primary: TextView = view.findViewById(R.id.primary)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName( R.id.primary )}")
        val constraintLayout: ConstraintLayout = view as ConstraintLayout
        return CreateItemViewHolder(io.ktor.client.plugins.api.c_2(constraintLayout, 12, secondary, primary))
    }
}
