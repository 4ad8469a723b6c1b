/*
 * Holds one selectable answer, pairing its shown label with its stored value.
 */
package co.zenrivel.zenrivel.models

import java.io.Serializable

data class AssessmentResponseOption(
    val id: Int,
    val label: String,
    val value: String
) : Serializable {
    companion object
}
