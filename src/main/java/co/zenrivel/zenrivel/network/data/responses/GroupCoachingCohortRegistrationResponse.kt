/*
 * Wraps one GroupCoachingRegistration read by Gson from group_coaching_registration; unlike the
 * goal responses, it has no kotlinx annotations.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.GroupCoachingRegistration
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GroupCoachingCohortRegistrationResponse(@SerializedName("group_coaching_registration") val groupCoachingRegistration: GroupCoachingRegistration): Serializable
