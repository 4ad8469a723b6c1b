/*
 * Pairs an assignment id and ended flag with its TrackDto, and is Java-serializable.
 */
package co.zenrivel.zenrivel.models

import java.io.Serializable

data class TrackAssignment(
    val id: Int,
    val ended: Boolean,
    val track: TrackDto
) : Serializable {

    companion object
}
