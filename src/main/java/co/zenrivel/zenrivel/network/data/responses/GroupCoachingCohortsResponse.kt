/*
 * Holds the group_coaching_cohorts list; meta has no SerializedName, so Gson matches it by the
 * field name meta.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.GroupCoachingCohort
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GroupCoachingCohortsResponse(
        @SerializedName("group_coaching_cohorts") val cohorts: List<GroupCoachingCohort>,
        val meta : Meta = Meta(1, cohorts.size)
): Serializable
