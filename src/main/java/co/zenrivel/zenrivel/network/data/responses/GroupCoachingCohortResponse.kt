/*
 * Wraps one cohort from group_coaching_cohort; as a plain class it compares by reference, not
 * content.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.GroupCoachingCohort
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GroupCoachingCohortResponse(@SerializedName("group_coaching_cohort") val cohort: GroupCoachingCohort): Serializable
