/*
 * Holds one coaching circle card in a list and hides its save control on creation. The binding's
 * root must be a MaterialCardView and its second cast member a SaveToggleBinding, or construction
 * throws ClassCastException.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.c_2
import bindings.SaveToggleBinding
import com.google.android.material.card.MaterialCardView

internal class CoachingCircleViewHolder(
    private val binding: c_2,
    val clickListener: CoachingCircleSessionsCallback
) :
    RecyclerView.ViewHolder(binding.c as MaterialCardView) {
    init {
        (binding.d as SaveToggleBinding).save.visibility = View.GONE
    }
}
