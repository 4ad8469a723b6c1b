/*
 * Builds the navigation from the rating screen to the read-only verbatim screen, packing the
 * activity key, the activity and the chosen rating into the destination's argument bundle.
 */
package co.zenrivel.zenrivel.activities.rating

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.ActivityKey
import co.zenrivel.zenrivel.views.widgets.rating.FaceRating

object ActivityRatingFragmentDirections {
    /**
     * ActivityRatingVerbatimFragment reads "ACTIVITY_KEY" and "RATING_KEY" back with !!, so these
     * keys must match it exactly.
     */
    fun actionActivityRatingFragmentToActivityRatingVerbatimFragment(
        activityKey: ActivityKey,
        activity: Activity,
        rating: FaceRating
    ): NavDirections = RatingDirections(
        R.id.action_activityRatingFragment_to_activityRatingVerbatimFragment,
        bundleOf("ACTIVITY_KEY_KEY" to activityKey, "ACTIVITY_KEY" to activity, "RATING_KEY" to rating)
    )
}
