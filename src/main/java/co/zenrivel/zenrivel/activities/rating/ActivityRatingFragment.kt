/*
 * The full-screen rating step. It builds a FaceRatingModel tagged "Completion" from the activity
 * key and activity in its arguments, and shows the face view disabled until the model's LiveData
 * enables it. A face the user picks with a positive value navigates once to the verbatim screen. A
 * submission success pops the back stack once. Two flags guard these paths: the local ratingPicked
 * means only a user pick navigates, and ratingSubmitted makes a success count once and stops
 * submitEnabled from re-enabling the view.
 */
package co.zenrivel.zenrivel.activities.rating

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.activity.BackPressHandler
import androidx.core.os.BundleCompat
import androidx.sqlite.db.framework.c_2
import androidx.navigation.fragment.findNavController
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.ActivityKey
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.getBaseActivity
import databinding.FragmentActivityCompletionBinding

class ActivityRatingFragment() :
    LoadingFragment<FragmentActivityCompletionBinding, FaceRatingModel>() {

    /**
     * Set on the first submission success; after that, later successes are ignored and
     * submitEnabled no longer changes the rating view.
     */
    var ratingSubmitted = false

    /** When set, the toolbar's up action does nothing. */
    var skipNavigateUp = false

    /**
     * Both arguments are required, and !! throws NullPointerException when either is absent or of
     * another type. From API 33 the typed getSerializable is used; older versions cast the untyped
     * result.
     */
    override fun createModel(): FaceRatingModel {
        val keyArgs = getArgumentsOrEmpty()
        val key = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            keyArgs.getSerializable("ACTIVITY_KEY_KEY", ActivityKey::class.java)
        } else {
            keyArgs.getSerializable("ACTIVITY_KEY_KEY") as? ActivityKey
        })!!
        val activityArgs = getArgumentsOrEmpty()
        val activity = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activityArgs.getSerializable("ACTIVITY_KEY", Activity::class.java)
        } else {
            activityArgs.getSerializable("ACTIVITY_KEY") as? Activity
        })!!
        // The third argument is "Completion" here and "Interstitial" in FaceRatingDialog.
        return FaceRatingModel(key, activity, "Completion")
    }

    override val pageName: PageName
        get() = PageName.ACTIVITY_RATING

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewBinding = FragmentActivityCompletionBinding.inflate(inflater, container, false)
        // The binding must be assigned here, because onViewCreated dereferences it with !!.
        binding = viewBinding
        initializeViewModel<FaceRatingModel>()
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back on this screen pops the navigation back stack, unless a rating is being submitted.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 11))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLoadingView(view)
        // The faces show the rating just saved, which the faces dialog passes as its response.
        BundleCompat.getSerializable(getArgumentsOrEmpty(), "RATING_RESPONSE_KEY", Activity::class.java)
            ?.let { binding!!.ratingView.setRating(it.getFaceRating()) }
        // The saved rating is applied before the listener is attached, so restoring it does not
        // count as a user pick.
        binding!!.ratingView.isEnabled = false
        // True only between a user pick and the navigation that pick triggers.
        var ratingPicked = false
        binding!!.ratingView.ratingSelectedListener = { rating ->
            ratingPicked = true
            model.ratingChanged(rating)
        }
        // The title inserts the activity's resource title into the verbatim title string.
        binding!!.toolbar.configureDefaults(
            getBaseActivity(),
            showHomeAsUp = true,
            title = getString(R.string.activity_rating_verbatim_title, model.activity.resource.title),
            onNavigationClick = { c_2(this, 6).invoke() }
        )
        model.loadingState.observe(viewLifecycleOwner) { isLoading ->
            binding!!.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        // Once ratingSubmitted is set, this observer no longer enables the view, so it stays as
        // submitting left it.
        model.submitEnabled.observe(viewLifecycleOwner) { enabled ->
            if (!ratingSubmitted) binding!!.ratingView.isEnabled = enabled
        }
        // This observer is not gated by ratingSubmitted; whichever of the two observers fires last
        // decides isEnabled.
        model.submitting.observe(viewLifecycleOwner) { submitting ->
            binding!!.ratingView.isEnabled = !submitting
        }
        model.eventBus.observe(viewLifecycleOwner) { event ->
            if (event is ActivityRatingSubmissionSuccess && !ratingSubmitted) {
                // The flag stops a repeated success event from leaving the screen twice.
                ratingSubmitted = true
                findNavController().popBackStack()
            }
        }
        // When the view is recreated, LiveData hands the last rating to the new observer, but the
        // fresh ratingPicked is false, so nothing navigates. ratingPicked is also cleared before
        // navigating, so one pick leads to one navigation. A rating of 0 never navigates.
        model.selectedRating.observe(viewLifecycleOwner) { rating ->
            if (ratingPicked && rating.asInt() > 0) {
                ratingPicked = false
                findNavController().navigate(
                    ActivityRatingFragmentDirections.actionActivityRatingFragmentToActivityRatingVerbatimFragment(
                        model.key,
                        model.activity,
                        rating
                    )
                )
            }
        }
    }
}
