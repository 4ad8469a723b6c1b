/*
 * Reacts to a fragment result by posting a scroll to the top of the details screen when the
 * SCHEDULED_SUCCESSFUL flag is true.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import android.os.Bundle
import app.ui.binding.CoachingCircleDetailsBinding

class ScheduledResultHandler(val fragment: CoachingCircleDetailsFragment) :
    (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, result: Bundle) {
        // A bundle without this key yields false, so no scroll happens.
        val success = result.getBoolean("SCHEDULED_SUCCESSFUL")
        if (success) {
            (fragment.binding!! as CoachingCircleDetailsBinding).container.post(ScrollToTopRunnable(fragment))
        }
    }
}
