package co.zenrivel.zenrivel.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a group coaching series; dtoName is the name the API sends. */
@Serializable
enum class InterventionType(val dtoName: String) {
    @SerialName("coaching_circle") COACHING_CIRCLE("coaching_circle"),
    @SerialName("workshop") WORKSHOP("workshop"),
    @SerialName("unknown") UNKNOWN("unknown");

    /** The analytics events' counterpart of this type. */
    fun analyticsInterventionType(): co.zenrivel.zenrivel.analytics.events.InterventionType =
        when (this) {
            COACHING_CIRCLE -> co.zenrivel.zenrivel.analytics.events.InterventionType.COACHING_CIRCLE
            WORKSHOP -> co.zenrivel.zenrivel.analytics.events.InterventionType.WORKSHOP
            UNKNOWN -> co.zenrivel.zenrivel.analytics.events.InterventionType.UNKNOWN
        }
}
