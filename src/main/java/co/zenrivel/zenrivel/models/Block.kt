/*
 * Holds a required start and end time as a serializable pair.
 */
package co.zenrivel.zenrivel.models

import java.io.Serializable
import java.util.Date

data class Block(
    val startsAt: Date,
    val endsAt: Date,
) : Serializable
