/*
 * Wraps the completion dialog layout: a LinearLayout root, two LottieAnimationView bursts, a
 * heading, a stats ConstraintLayout and a primary RoundedButton. Inflate defers to bind, which
 * finds each child through find and throws NullPointerException for the first id that is absent.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import com.airbnb.lottie.LottieAnimationView

/** Binding of layout plan_completion_dialog: the plan completion celebration. */
class PlanCompletionDialogBinding(
    val rootView: LinearLayout,
    val firstBurst: LottieAnimationView,
    val secondBurst: LottieAnimationView,
    val heading: TextView,
    val statsContainer: ConstraintLayout,
    val primaryButton: RoundedButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PlanCompletionDialogBinding {
            val view = inflater.inflate(R.layout.plan_completion_dialog, parent, false)
            // With a null parent, the safe call skips addView even if attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): PlanCompletionDialogBinding = PlanCompletionDialogBinding(
            rootView = view as LinearLayout,
            firstBurst = find(view, R.id.first_burst),
            secondBurst = find(view, R.id.second_burst),
            heading = find(view, R.id.heading),
            statsContainer = find(view, R.id.stats_container),
            primaryButton = find(view, R.id.primary_button),
        )

        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
