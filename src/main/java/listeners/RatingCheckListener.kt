/*
 * Turns the radio group's checked button id into a FaceRating and passes it to the view's listener
 * when one is set.
 */
package listeners

import android.widget.RadioGroup
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.rating.FaceRating
import co.zenrivel.zenrivel.views.widgets.rating.FaceRatingView

/** Tells [view]'s listener which face the member checked. */
class RatingCheckListener(private val view: FaceRatingView) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The third button is negative and the first positive; any other id, including -1 when the
        // check is cleared, gives NONE.
        val rating = when (checkedId) {
            R.id.screen_buttons_third -> FaceRating.NEGATIVE
            R.id.screen_buttons_second -> FaceRating.NEUTRAL
            R.id.screen_buttons_first -> FaceRating.POSITIVE
            else -> FaceRating.NONE
        }
        view.ratingSelectedListener?.invoke(rating)
    }
}
