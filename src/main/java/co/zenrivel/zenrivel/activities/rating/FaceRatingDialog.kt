/*
 * The dialog form of the face rating. It builds a FaceRatingModel tagged "Interstitial" from the
 * same two arguments and forwards each face pick to the model. Unlike ActivityRatingFragment it
 * keeps no flags: any selected rating above 0 opens the verbatim screen, and a submission success
 * opens ActivityRatingFragment with the response. Both paths dismiss the dialog after navigating.
 */
package co.zenrivel.zenrivel.activities.rating

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.ActivityKey
import co.zenrivel.zenrivel.ui.mvvm.LoadingDialog
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import databinding.DialogFaceRatingBinding

class FaceRatingDialog :
    LoadingDialog<DialogFaceRatingBinding, FaceRatingModel>() {
    /**
     * Throws NullPointerException through !! when either argument is missing or of another type;
     * from API 33 the typed lookup is used.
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
        return FaceRatingModel(key, activity, "Interstitial")
    }

    override val pageName: PageName
        get() = PageName.ACTIVITY_RATING_DIALOG

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewBinding = DialogFaceRatingBinding.inflate(inflater, container, false)
        binding = viewBinding
        initializeViewModel<FaceRatingModel>()
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.ratingView.ratingSelectedListener = { rating ->
            model.ratingChanged(rating)
        }
        model.loadingState.observe(viewLifecycleOwner) { isLoading ->
            binding!!.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        // Observed with an empty body, so submitEnabled changes nothing in this dialog's view.
        model.submitEnabled.observe(viewLifecycleOwner) { }
        model.submitting.observe(viewLifecycleOwner) { submitting ->
            binding!!.ratingView.isEnabled = !submitting
        }
        model.eventBus.observe(viewLifecycleOwner) { event ->
            if (event is ActivityRatingSubmissionSuccess) {
                // The success response is sent as the third navigation argument, after the key and
                // the activity.
                findNavController().navigate(
                    FaceRatingDialogDirections.actionFaceRatingDialogFragmentToActivityRatingFragment(
                        model.key,
                        model.activity,
                        event.ratingResponse
                    )
                )
                // dismiss is called after navigate, so the next destination is requested before
                // the dialog closes.
                dismiss()
            }
        }
        model.selectedRating.observe(viewLifecycleOwner) { rating ->
            if (rating.asInt() > 0) {
                findNavController().navigate(
                    FaceRatingDialogDirections.actionFaceRatingDialogFragmentToActivityRatingVerbatimFragment(
                        model.key,
                        model.activity,
                        rating
                    )
                )
                dismiss()
            }
        }
    }
}
