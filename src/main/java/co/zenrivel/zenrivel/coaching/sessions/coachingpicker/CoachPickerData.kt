/*
 * Serializable bundle of coach picker inputs: the coaches to list, network status, on-demand
 * eligibility and assessment URL, and an optional user that defaults to null.
 */
package co.zenrivel.zenrivel.coaching.sessions.coachingpicker

import co.zenrivel.zenrivel.models.ExtendedNetworkStatus
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.sessions.schedule.SlimCoach
import java.io.Serializable

data class CoachPickerData(
    val slimCoaches: List<SlimCoach>,
    val extendedNetworkStatus: ExtendedNetworkStatus,
    val onDemandEligible: Boolean,
    val onDemandAssessmentUrl: String?,
    val user: User? = null,
) : Serializable
