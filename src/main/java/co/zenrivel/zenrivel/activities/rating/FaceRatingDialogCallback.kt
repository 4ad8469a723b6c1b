/*
 * Routes one observed value to a face rating dialog, with the constructor's kind choosing the
 * reaction: 0 forwards a rating to the model, 1 and 3 show or hide an indicator, 2 locks or
 * unlocks input, 4 closes the dialog, and any other kind shows a given rating. The value must
 * match the type its kind expects. All view branches read the binding with !!, so they need a live
 * dialog view.
 */
package co.zenrivel.zenrivel.activities.rating

import android.view.View
import databinding.DialogFaceRatingBinding
import co.zenrivel.zenrivel.views.widgets.rating.FaceRating
import app.functions2.Function1
import kotlin.Unit

class FaceRatingDialogCallback(
    @JvmField val dialog: FaceRatingDialog,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val it = value as FaceRating
                (dialog.model as FaceRatingModel).ratingChanged(it)
            }
            1 -> {
                val it = value as Boolean
                if (it) (dialog.binding!! as DialogFaceRatingBinding).progressBar.visibility = View.VISIBLE
                else (dialog.binding!! as DialogFaceRatingBinding).progressBar.visibility = View.INVISIBLE
            }
            2 -> {
                val it = value as Boolean
                // Input and cancelability change together, so the user cannot dismiss the dialog
                // while the rating view is disabled.
                if (it) {
                    (dialog.binding!! as DialogFaceRatingBinding).ratingView.isEnabled = true
                    dialog.isCancelable = true
                } else {
                    (dialog.binding!! as DialogFaceRatingBinding).ratingView.isEnabled = false
                    dialog.isCancelable = false
                }
            }
            3 -> {
                val it = value as Boolean
                // VISIBLE shows the indicator, INVISIBLE hides it but keeps its layout space.
                if (it) (dialog.binding!! as DialogFaceRatingBinding).statusIndicator.visibility = View.VISIBLE
                else (dialog.binding!! as DialogFaceRatingBinding).statusIndicator.visibility = View.INVISIBLE
            }
            4 -> {
                dialog.dismiss()
            }
            else -> {
                // A null value throws; this branch does not re-enable input.
                val it = (value as FaceRating?)!!
                (dialog.binding!! as DialogFaceRatingBinding).ratingView.setRating(it)
            }
        }
    }
}
