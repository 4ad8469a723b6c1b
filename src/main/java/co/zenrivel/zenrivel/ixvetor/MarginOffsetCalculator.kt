/*
 * Returns the full padding or a quarter of it on alternate indexes: mode 0 shrinks odd indexes and
 * mode 1 shrinks even ones. Padding 10, index 3 and mode 0 give 2. Any other mode returns index +
 * padding.
 */
package co.zenrivel.zenrivel.ixvetor

import android.view.ViewGroup

internal class MarginOffsetCalculator(
    private val index: Int,
    private val padding: Int,
    private val mode: Int,
) : (ViewGroup.MarginLayoutParams) -> Int {
    override fun invoke(p: ViewGroup.MarginLayoutParams): Int {
        return when (mode) {
            0, 1 -> {
                val flip =
                    (mode == 0 && index % 2 != 0) || (mode == 1 && index % 2 == 0)
                if (flip) padding / 4 else padding
            }

            else -> {
                index + padding
            }
        }
    }
}
