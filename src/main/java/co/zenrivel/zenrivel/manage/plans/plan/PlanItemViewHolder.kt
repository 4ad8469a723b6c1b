/*
 * Inflates the plan schedule link layout for a recycler row and gathers its required children into
 * the ChannelSubscriptionController held in binding. The constructor looks up each child by id and
 * throws a NullPointerException naming the resource when one is absent. A broken layout therefore
 * fails when the holder is created rather than later. The click listener is kept as a public
 * property.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.recyclerview.widget.RecyclerView

import co.zenrivel.zenrivel.R

import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

import channels.ChannelSubscriptionController

class PlanItemViewHolder(
    parent: ViewGroup,
    val planItemClickListener: PlanFragmentAction
) : RecyclerView.ViewHolder(
    androidx.compose.material3.UiHelpers.inflate(parent, R.layout.content_plan_schedule_link, parent, false)
) {
    val binding: ChannelSubscriptionController

    init {
        val view: View = itemView

        // Fails the same way a generated view binding does when a child view is missing
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val button = J2_2.a(2131361887, view) as MaterialButton? ?: missingView(2131361887)
        // The barrier is only checked for presence; its result is dropped.
        J2_2.a(2131362103, view) as Barrier? ?: missingView(2131362103)
        val firstText = J2_2.a(2131362513, view) as TextView? ?: missingView(2131362513)
        val secondText = J2_2.a(2131362709, view) as TextView? ?: missingView(2131362709)
        val image = J2_2.a(2131363031, view) as ImageView? ?: missingView(2131363031)
        val card = J2_2.a(2131363090, view) as MaterialCardView? ?: missingView(2131363090)
        val thirdText = J2_2.a(2131363849, view) as TextView? ?: missingView(2131363849)
        // Kept as a plain View, so this id is not cast and any view type is accepted.
        val lineView = J2_2.a(2131363868, view) ?: missingView(2131363868)
        val fourthText = J2_2.a(2131364096, view) as TextView? ?: missingView(2131364096)
        val titleText = J2_2.a(2131364120, view) as TextView? ?: missingView(2131364120)

        // The inflated root must be a FrameLayout, otherwise this cast throws ClassCastException.
        binding = ChannelSubscriptionController(
            view as FrameLayout,
            button,
            firstText,
            secondText,
            image,
            card,
            thirdText,
            lineView,
            fourthText,
            titleText,
            3
        )
    }
}
