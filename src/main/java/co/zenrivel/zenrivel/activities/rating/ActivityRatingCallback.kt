/*
 * Routes one observed value to a rating fragment, with the constructor's kind choosing what
 * happens: 0 forwards a face rating to the model, 1 and 3 react to a Boolean, 2 locks or unlocks
 * rating input, 4 navigates back, and any other kind shows a given rating. The value must have the
 * type its kind expects, or the cast throws. Every branch except 0 and 4 reads the binding with
 * !!, so the callback may only fire while the fragment's view exists.
 */
package co.zenrivel.zenrivel.activities.rating

import databinding.FragmentActivityCompletionBinding
import co.zenrivel.zenrivel.views.widgets.rating.FaceRating
import androidx.navigation.fragment.findNavController
import dialogs.AlertDialogHelper
import app.functions2.Function1
import schedulers.SchedulerFactory as UiSchedulers
import kotlin.Unit

class ActivityRatingCallback(
    @JvmField val fragment: ActivityRatingFragment,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val it = value as FaceRating
                (fragment.model as FaceRatingModel).ratingChanged(it)
            }
            1 -> {
                val it = value as Boolean
                // 0 and 4 are View.VISIBLE and View.INVISIBLE, so hiding the bar keeps its layout
                // space.
                if (it) (fragment.binding!! as FragmentActivityCompletionBinding).progressBar.visibility = 0
                else (fragment.binding!! as FragmentActivityCompletionBinding).progressBar.visibility = 4
            }
            2 -> {
                val it = value as Boolean
                if (it) {
                    // The flag is the inverse of the value: true reopens input and clears the
                    // submitted mark, while false locks the view and marks the rating as
                    // submitted.
                    fragment.ratingSubmitted = false
                    (fragment.binding!! as FragmentActivityCompletionBinding).ratingView.setEnabled(true)
                } else {
                    fragment.ratingSubmitted = true
                    (fragment.binding!! as FragmentActivityCompletionBinding).ratingView.setEnabled(false)
                }
            }
            3 -> {
                val it = value as Boolean
                // A false value does nothing.
                if (it) {
                    val dialogs = AlertDialogHelper(fragment.requireActivity())
                    val message = fragment.getString(2132018143)
                    val listener = RatingDialogClickListener(0)
                    // Show the alert on the UI scheduler, then release the worker
                    val scheduler = UiSchedulers.mainThread()
                    val worker = scheduler.createWorker()
                    scheduler.scheduleDirect {
                        dialogs.showAlert(message, listener)
                        worker.dispose()
                    }
                }
            }
            4 -> {
                fragment.findNavController().popBackStack()
            }
            else -> {
                // A null value throws here instead of clearing the view; unlike kind 2, this
                // always re-enables input.
                val it = (value as FaceRating?)!!
                (fragment.binding!! as FragmentActivityCompletionBinding).ratingView.setRating(it)
                (fragment.binding!! as FragmentActivityCompletionBinding).ratingView.setEnabled(true)
            }
        }
    }
}
