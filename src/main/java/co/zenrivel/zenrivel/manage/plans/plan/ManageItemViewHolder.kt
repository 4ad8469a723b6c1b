/*
 * Inflates the manage item layout for a recycler row and resolves each required child view once,
 * in the constructor, into the ManageItemBinding kept in binding. Every lookup goes through the
 * same missing-view check. A layout that lacks any listed id therefore fails when the holder is
 * created, with a NullPointerException naming that resource, before any data is bound. The click
 * listener passed in is only stored as a property here.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ManageItemBinding

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.ManageItemChevronView

import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.material.card.MaterialCardView

class ManageItemViewHolder(
    parent: ViewGroup,
    val planItemClickListener: PlanFragmentAction
) : RecyclerView.ViewHolder(
    androidx.compose.material3.UiHelpers.inflate(parent, R.layout.widget_manage_item, parent, false)
) {

    /**
     * Set once in init and never reassigned; every child it holds has already passed the
     * missing-view check.
     */
    val binding: ManageItemBinding

    init {
        val view: View = itemView

        // Fails the same way a generated view binding does when a child view is missing
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val firstText = J2_2.a(2131362093, view) as TextView? ?: missingView(2131362093)
        val lineView = J2_2.a(2131362094, view) ?: missingView(2131362094)
        val firstGroup = J2_2.a(2131362095, view) as Group? ?: missingView(2131362095)
        // The item view itself is the card, so a layout whose root is not a MaterialCardView
        // throws ClassCastException here.
        val card = view as MaterialCardView
        val content = J2_2.a(2131362155, view) as ConstraintLayout? ?: missingView(2131362155)
        val chevron = J2_2.a(2131362191, view) as ManageItemChevronView? ?: missingView(2131362191)
        val secondGroup = J2_2.a(2131362410, view) as Group? ?: missingView(2131362410)
        // These results are discarded, yet a missing view still throws, so the layout is checked
        // for these ids too.
        J2_2.a(2131362411, view) as ImageView? ?: missingView(2131362411)
        J2_2.a(2131362412, view) as TextView? ?: missingView(2131362412)
        val secondText = J2_2.a(2131363247, view) as TextView? ?: missingView(2131363247)
        J2_2.a(2131363248, view) as Barrier? ?: missingView(2131363248)
        val thirdGroup = J2_2.a(2131363249, view) as Group? ?: missingView(2131363249)
        val image = J2_2.a(2131363250, view) as ImageView? ?: missingView(2131363250)
        val titleText = J2_2.a(2131364120, view) as TextView? ?: missingView(2131364120)

        // The card is passed twice, once as the binding root and once as the card field, so both
        // refer to the same view.
        binding = ManageItemBinding(
            card,
            firstText,
            lineView,
            firstGroup,
            card,
            content,
            chevron,
            secondGroup,
            secondText,
            thirdGroup,
            image,
            titleText
        )
    }
}
