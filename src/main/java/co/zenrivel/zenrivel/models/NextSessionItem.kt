/*
 * Pairs a start and end Date with a Scheduable, storable through java.io serialization.
 */
package co.zenrivel.zenrivel.models

import java.io.Serializable
import java.util.Date

data class NextSessionItem(
        val startsAt: Date,
        val endsAt: Date,
        val schedulable: Scheduable
) : Serializable {
    companion object
}
