/*
 * Holds track settings read through Gson. The raw per-role session-length map is private, so
 * callers read it only through allowedSessionLengths(role).
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TrackDto(
    @SerializedName("allow_recurring_weekly45min_sessions") val allowRecurringWeekly45MinSessions: Boolean,
    @SerializedName("allowed_session_lengths") private val allowedSessionLengths: Map<String, List<Int>>?
) : Serializable {
    /**
     * Maps CARE to "care", SECONDARY to "extended_network" and any other role to role.value, then
     * falls back to "default" and then to [30]. For example, a null map gives [30].
     */
    fun allowedSessionLengths(role: Role): List<Int> =
        (
            when (role) {
                Role.CARE -> "care"
                Role.SECONDARY -> "extended_network"
                else -> role.value
            }.let { allowedSessionLengths?.get(it) }
                ?: allowedSessionLengths?.get("default")
                ?: listOf(30)
            )

    companion object
}
