/*
 * A click callback that dismisses the given balloon on every click; both type branches do the same
 * dismissal.
 */
package co.zenrivel.zenrivel.views.widgets

import android.view.View
import com.skydoves.balloon.Balloon

class BalloonDismissClickListener(private val balloon: Balloon, private val type: Int) : (View) -> Unit {
    override fun invoke(it: View) = when (type) {
        0 -> {
            balloon.dismiss()
            Unit
        }
        else -> {
            balloon.dismiss()
        }
    }
}
