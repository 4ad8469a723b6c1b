package co.zenrivel.zenrivel.activities.rating

import databinding.DialogFaceRatingBinding
import co.zenrivel.zenrivel.views.widgets.rating.FaceRating
import app.functions2.Function1
import kotlin.Unit

/**
 * Same kind dispatch as the fragment callback, but locking the rating bar also makes the dialog
 * non-cancelable.
 */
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
                if (it) (dialog.binding!! as DialogFaceRatingBinding).progressBar.visibility = 0
                else (dialog.binding!! as DialogFaceRatingBinding).progressBar.visibility = 4
            }
            2 -> {
                val it = value as Boolean
                if (it) {
                    (dialog.binding!! as DialogFaceRatingBinding).ratingView.isEnabled = true
                    // While the bar is disabled, back press or an outside tap cannot close the
                    // dialog; only kind 4 dismisses it.
                    dialog.isCancelable = true
                } else {
                    (dialog.binding!! as DialogFaceRatingBinding).ratingView.isEnabled = false
                    dialog.isCancelable = false
                }
            }
            3 -> {
                val it = value as Boolean
                // 0 shows the indicator, 4 hides it but keeps its layout space.
                if (it) (dialog.binding!! as DialogFaceRatingBinding).statusIndicator.visibility = 0
                else (dialog.binding!! as DialogFaceRatingBinding).statusIndicator.visibility = 4
            }
            4 -> {
                dialog.dismiss()
            }
            else -> {
                val it = (value as FaceRating?)!!
                (dialog.binding!! as DialogFaceRatingBinding).ratingView.setRating(it)
            }
        }
    }
}
