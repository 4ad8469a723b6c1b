/*
 * Wraps the plan_intro layout, a LinearLayout, and binds thirteen children: the plan name and
 * assignment texts, and a coach group with avatar, message and signature. It also binds the
 * commitment, outcomes and topics texts with their labels, a continue button and a close image.
 * The properties carry no @JvmField, so Java code reads them through generated getters such as
 * getPlanNameText().
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton

/** Binding of layout plan_intro: the plan intro sheet. */
class PlanIntroBinding(
    val rootView: LinearLayout,
    val planNameText: TextView,
    val assignedText: TextView,
    val coachGroup: LinearLayout,
    val coachAvatar: ImageView,
    val coachMessage: TextView,
    val coachSignature: TextView,
    val commitmentText: TextView,
    val outcomesText: TextView,
    val topicsText: TextView,
    val continueButton: RoundedButton,
    val outcomesLabel: TextView,
    val topicsLabel: TextView,
    val closeButton: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PlanIntroBinding {
            val view = inflater.inflate(R.layout.plan_intro, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): PlanIntroBinding = PlanIntroBinding(
            rootView = view as LinearLayout,
            planNameText = find(view, R.id.plan_name_text),
            assignedText = find(view, R.id.assigned_text),
            coachGroup = find(view, R.id.coach_group),
            coachAvatar = find(view, R.id.coach_avatar),
            coachMessage = find(view, R.id.coach_message),
            coachSignature = find(view, R.id.coach_signature),
            commitmentText = find(view, R.id.commitment_text),
            outcomesText = find(view, R.id.outcomes_text),
            topicsText = find(view, R.id.topics_text),
            continueButton = find(view, R.id.continue_button),
            outcomesLabel = find(view, R.id.outcomes_label),
            topicsLabel = find(view, R.id.topics_label),
            closeButton = find(view, R.id.close_button),
        )

        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
