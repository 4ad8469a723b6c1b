/*
 * Wraps a SessionOption model together with its string id.
 */
package app.entity

import co.zenrivel.zenrivel.models.SessionOption

data class SessionOptionEntity(
    val id: String,
    val sessionOption: SessionOption
)
