/*
 * Builds the row for one plan section. The constructor inflates the section layout, resolves its
 * direct children and two nested card subtrees, and packs them into a CardItemBinding. The three
 * PlanActions are the callbacks PlanClickListener2 invokes for the schedule, block-time and
 * dismiss clicks. bindSections, in the companion, fills the view held as label with one inflated
 * progress card per progress item. It only does this while that view has exactly one child, so a
 * later bind of the same holder adds nothing.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import app.settings.ScreenBinding
import app.ui.binding.CardItemBinding

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.loadImage
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton

import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView

class PlanSectionViewHolder(
    parent: ViewGroup,
    val scheduleSessionClicked: PlanActions,
    val blockTimeClicked: PlanActions,
    val blockTimeDismissClicked: PlanActions
) : RecyclerView.ViewHolder(
    androidx.compose.material3.UiHelpers.inflate(parent, R.layout.content_section, parent, false)
) {

    val binding: CardItemBinding

    init {
        val view: View = itemView

        // Fails the same way a generated view binding does when a child view is missing
        fun missingView(root: View, id: Int): Nothing {
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        // Children of the nested card are looked up against this root rather than against the
        // whole item view.
        val nestedCardRoot = J2_2.a(2131362090, view) ?: missingView(view, 2131362090)
        val nestedFirstButton = J2_2.a(2131361971, nestedCardRoot) as RoundedButton?
            ?: missingView(nestedCardRoot, 2131361971)
        // The nested root must be a MaterialCardView; it fills both card slots of the nested
        // binding below.
        val nestedCard = nestedCardRoot as MaterialCardView
        J2_2.a(2131362093, nestedCardRoot) as TextView? ?: missingView(nestedCardRoot, 2131362093)
        val nestedSecondButton = J2_2.a(2131362540, nestedCardRoot) as RoundedButton?
            ?: missingView(nestedCardRoot, 2131362540)
        J2_2.a(2131363039, nestedCardRoot) as ImageView? ?: missingView(nestedCardRoot, 2131363039)
        J2_2.a(2131363228, nestedCardRoot) as TextView? ?: missingView(nestedCardRoot, 2131363228)
        val nestedCardBinding = androidx.work.impl.model.i_2(
            nestedCard,
            nestedFirstButton,
            nestedCard,
            nestedSecondButton,
            19
        )

        val coachingProgressContainer = J2_2.a(2131362281, view) as LinearLayout?
            ?: missingView(view, 2131362281)
        J2_2.a(2131362721, view) as ImageView? ?: missingView(view, 2131362721)
        // The section layout root has to be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val root = view as ConstraintLayout
        // Lookups whose results are dropped, like this barrier, still throw when the view is
        // missing.
        J2_2.a(2131363512, view) as Barrier? ?: missingView(view, 2131363512)
        val firstGroup = J2_2.a(2131363513, view) as Group? ?: missingView(view, 2131363513)
        val firstText = J2_2.a(2131363514, view) as TextView? ?: missingView(view, 2131363514)
        J2_2.a(2131363515, view) as TextView? ?: missingView(view, 2131363515)
        val actionImage = J2_2.a(2131363556, view) as ImageButton? ?: missingView(view, 2131363556)
        J2_2.a(2131363557, view) as TextView? ?: missingView(view, 2131363557)
        val progressView = J2_2.a(2131363558, view) ?: missingView(view, 2131363558)
        // bindImageCard does its own child lookups on the progress view.
        val progressBinding = ScreenBinding.bindImageCard(progressView)

        val secondCardRoot = J2_2.a(2131363815, view) ?: missingView(view, 2131363815)
        val secondCardImage = J2_2.a(2131362249, secondCardRoot) as ShapeableImageView?
            ?: missingView(secondCardRoot, 2131362249)
        val secondCardButton = J2_2.a(2131363812, secondCardRoot) as RoundedButton?
            ?: missingView(secondCardRoot, 2131363812)
        // This follows the same shape as the nested card: the subtree root is cast to
        // MaterialCardView and passed twice to ScreenBinding.
        val secondCard = secondCardRoot as MaterialCardView
        val secondCardText = J2_2.a(2131363814, secondCardRoot) as TextView?
            ?: missingView(secondCardRoot, 2131363814)
        J2_2.a(2131363816, secondCardRoot) as TextView? ?: missingView(secondCardRoot, 2131363816)
        val secondCardBinding = ScreenBinding(secondCard, secondCardImage, secondCardButton, secondCard, secondCardText, 18)

        val innerLayout = J2_2.a(2131363853, view) as ConstraintLayout? ?: missingView(view, 2131363853)
        val secondGroup = J2_2.a(2131364171, view) as Group? ?: missingView(view, 2131364171)
        val secondText = J2_2.a(2131364172, view) as TextView? ?: missingView(view, 2131364172)

        binding = CardItemBinding(
            root,
            nestedCardBinding,
            coachingProgressContainer,
            firstGroup,
            firstText,
            actionImage,
            progressBinding,
            secondCardBinding,
            innerLayout,
            secondGroup,
            secondText
        )
    }

    companion object {

        /**
         * Takes a binding rather than a holder, so it runs on any CardItemBinding; the label view
         * must be a LinearLayout or the cast throws.
         */
        fun bindSections(
            binding: CardItemBinding,
            section: SectionTrackerItem
        ) {
            val progressContainer = binding.label as LinearLayout
            // Exactly one child means no progress cards were added yet. For example, one child
            // plus three items leaves four children, so the next call sees four and skips, and the
            // cards are not doubled. With an empty list the count stays at one and a later call
            // tries again.
            val container: ViewGroup? = if (progressContainer.childCount != 1) {
                null
            } else {
                progressContainer
            }

            if (container != null) {
                for (item in section.section.progressItemList) {
                    val view = h6_2.b(container)
                        .inflate(R.layout.component_session_progress_card, null, false)

                    // Each inflated card is checked by hand with the constructor's message, since
                    // that helper is local to init.
                    val cardView = J2_2.a(2131363560, view)
                    if (cardView == null) {
                        val resourceName = view.resources.getResourceName(2131363560)
                        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                    }
                    val itemBinding = ScreenBinding.bindImageCard(cardView)
                    // The inflated root must be a LinearLayout; that root, not the inner card, is
                    // what is added to the container.
                    val layout = view as LinearLayout

                    h6_2.f(itemBinding.state as TextView, item.header)
                    h6_2.f(itemBinding.extra as TextView, item.description)

                    val icon = itemBinding.pending as ImageView
                    val image = itemBinding.values as ShapeableImageView

                    val avatar = item.avatar
                    // An avatar wins over the icon: the image is shown and loaded and the icon
                    // hidden. Without an avatar the icon resource is shown and the image hidden,
                    // so each card shows only one of the two.
                    if (avatar != null) {
                        image.visibility = View.VISIBLE
                        image.loadImage(avatar)
                        icon.visibility = View.GONE
                    } else {
                        icon.visibility = View.VISIBLE
                        icon.setImageResource(item.icon)
                        image.visibility = View.GONE
                    }

                    (itemBinding.source as MaterialCardView).alpha = item.alpha

                    // Cards are appended in list order after the container's existing child.
                    container.addView(layout)
                }
            }
        }
    }
}
