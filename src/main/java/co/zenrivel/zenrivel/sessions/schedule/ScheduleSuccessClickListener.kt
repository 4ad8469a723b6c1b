/*
 * Handles clicks on the schedule-success screen, chosen by an action code. Actions 0 and 3 go to
 * the sessions list, and 1 and 2 toggle details. Action 4 records a "yes" commitment and reshapes
 * the layout in place. Any other code records "no" and leaves. The view binding is read with !!,
 * so every layout-changing path throws if it is null.
 */
package co.zenrivel.zenrivel.sessions.schedule

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import analytics.track
import co.zenrivel.zenrivel.GeneralUtils
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.CommitmentResponses
import co.zenrivel.zenrivel.analytics.events.SessionScheduledCommitmentSelected

internal class ScheduleSuccessClickListener constructor(
    private val fragment: ScheduleSuccessFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> fragment.navigateToSessionsList()
            1 -> fragment.toggleDetails()
            2 -> fragment.toggleDetails()
            3 -> fragment.navigateToSessionsList()
            // After showing the confirmation and hiding the other views, the checkmark is anchored
            // to the parent's bottom with a 16dp margin converted to pixels.
            4 -> {
                fragment.analytics.track(SessionScheduledCommitmentSelected(CommitmentResponses.YES))
                fragment.binding!!.yesButton.setText(R.string.sess_commitment_thanks_for_yes_text)
                fragment.binding!!.confirmationView.visibility = View.VISIBLE
                fragment.binding!!.noButton.visibility = View.GONE
                fragment.binding!!.questionView.visibility = View.GONE
                fragment.binding!!.descriptionView.visibility = View.GONE
                val constraintSet = ConstraintSet()
                // Cloning first copies the layout's current constraints, so applyTo changes only
                // the checkmark's bottom anchor.
                constraintSet.clone(fragment.binding!!.commitmentLayout)

                constraintSet.connect(R.id.checkmark, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.setMargin(R.id.checkmark, ConstraintSet.BOTTOM, GeneralUtils.toPixels(16f, TypedValue.COMPLEX_UNIT_DIP).toInt())
                constraintSet.applyTo(fragment.binding!!.commitmentLayout)
                // Rebinding to action 0 makes a second tap on the yes button navigate to the
                // sessions list instead of tracking again.
                fragment.binding!!.yesButton.setOnClickListener(ScheduleSuccessClickListener(fragment, 0))
            }
            else -> {
                fragment.analytics.track(SessionScheduledCommitmentSelected(CommitmentResponses.NO))
                fragment.navigateToSessionsList()
            }
        }
    }
}
