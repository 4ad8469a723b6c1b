/*
 * Shows an activity's rating in read-only form. onCreateView only inflates the layout.
 * onViewCreated then reads the activity and rating from the arguments, sets the toolbar title from
 * the activity's resource title, and fills the rating view with the face and its matching label.
 */
package co.zenrivel.zenrivel.activities.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.navigation.fragment.findNavController
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.views.widgets.rating.FaceRating
import co.zenrivel.zenrivel.views.widgets.rating.ReadOnlyFaceRatingView
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

/**
 * The rating a member already gave an activity, read-only: opened from the faces with the activity
 * under "ACTIVITY_KEY" and its rating under "RATING_KEY" (both required). Back and up return to the
 * screen that opened it.
 */
class ActivityRatingVerbatimFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_activity_rating_verbatim, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments this bundle is empty, so both lookups below return null and the !!
        // throws NullPointerException. The same happens if either key is missing.
        val args = getArgumentsOrEmpty()
        val activity = BundleCompat.getSerializable(args, "ACTIVITY_KEY", Activity::class.java)!!
        val rating = BundleCompat.getSerializable(args, "RATING_KEY", FaceRating::class.java)!!
        // The title is a formatted string resource that takes the activity's resource title as its
        // argument. The click lambda is the toolbar's navigation handler.
        view.findViewById<BuToolbar>(R.id.activity_rating_verbatim_toolbar).configureDefaults(
            getBaseActivity(),
            showHomeAsUp = true,
            title = getString(R.string.activity_rating_verbatim_title, activity.resource.title)
        ) { findNavController().navigateUp() }
        view.findViewById<ReadOnlyFaceRatingView>(R.id.activity_rating_verbatim_rating).apply {
            setRating(rating)
            setText(
                when (rating) {
                    FaceRating.POSITIVE -> R.string.face_rating_positive
                    FaceRating.NEUTRAL, FaceRating.NEUTRAL_DEPRECATED -> R.string.face_rating_neutral
                    else -> R.string.face_rating_negative
                }
            )
        }
    }
}
