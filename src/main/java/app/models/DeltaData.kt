/*
 * A MessageData variant that carries exactly one Delta value.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class DeltaData(
    val delta: Delta
) : MessageData() {
}
