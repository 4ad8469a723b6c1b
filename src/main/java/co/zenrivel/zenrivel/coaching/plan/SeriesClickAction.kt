/*
 * Click handler that passes its stored series to the listener; both kind branches do the same, so
 * kind never changes the result.
 */
package co.zenrivel.zenrivel.coaching.plan

import android.view.View
import co.zenrivel.zenrivel.models.GroupCoachingSeries

class SeriesClickAction(
    private val listener: ActionClickListener,
    private val series: GroupCoachingSeries,
    private val kind: Int
) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
    when (kind) {
      0 -> {
    listener(series)
      }
      else -> {
    listener(series)
      }
    }
    }
}
