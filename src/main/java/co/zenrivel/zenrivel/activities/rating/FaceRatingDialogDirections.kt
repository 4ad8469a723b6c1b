/*
 * Holds the navigation actions that leave the face-rating dialog, and the RatingDirections type
 * that pairs an action id with its argument bundle. The dialog can go to the rating screen,
 * carrying the saved response, or straight to the read-only verbatim screen, carrying the chosen
 * rating. ActivityRatingFragmentDirections builds its actions from the same RatingDirections type.
 */
package co.zenrivel.zenrivel.activities.rating

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.ActivityKey
import co.zenrivel.zenrivel.views.widgets.rating.FaceRating

/** One navigation action and the arguments it hands to its destination. */
internal class RatingDirections(
    override val actionId: Int,
    override val arguments: Bundle
) : NavDirections

object FaceRatingDialogDirections {
    /**
     * The saved activity travels under "RATING_RESPONSE_KEY", beside the activity under
     * "ACTIVITY_KEY" and the activity key under "ACTIVITY_KEY_KEY".
     */
    fun actionFaceRatingDialogFragmentToActivityRatingFragment(
        activityKey: ActivityKey,
        activity: Activity,
        ratingResponse: Activity
    ): NavDirections = RatingDirections(
        R.id.action_faceRatingDialogFragment_to_activityRatingFragment,
        bundleOf(
            "ACTIVITY_KEY_KEY" to activityKey,
            "ACTIVITY_KEY" to activity,
            "RATING_RESPONSE_KEY" to ratingResponse
        )
    )

    /**
     * Carries the same three arguments, under the same keys, as the rating screen's verbatim
     * action; only the action id differs.
     */
    fun actionFaceRatingDialogFragmentToActivityRatingVerbatimFragment(
        activityKey: ActivityKey,
        activity: Activity,
        rating: FaceRating
    ): NavDirections = RatingDirections(
        R.id.action_faceRatingDialogFragment_to_activityRatingVerbatimFragment,
        bundleOf("ACTIVITY_KEY_KEY" to activityKey, "ACTIVITY_KEY" to activity, "RATING_KEY" to rating)
    )
}
