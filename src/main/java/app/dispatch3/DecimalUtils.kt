/*
 * Rounds a BigDecimal to two decimal places, with halves going up.
 */
package app.dispatch3

import java.math.BigDecimal
import java.math.RoundingMode

fun BigDecimal.roundToTwoPlaces(): BigDecimal {
    // For example, 2.345 becomes 2.35 and 2.344 becomes 2.34.
    return this.setScale(2, RoundingMode.HALF_UP)
}
