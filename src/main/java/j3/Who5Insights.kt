/*
 * A Gson model holding a list of results and the next assessment.
 */
package j3

import com.google.gson.annotations.SerializedName

data class Who5Insights(
    @SerializedName("results")
    val who5Results: List<Who5Result>,
    @SerializedName("next_who_5")
    val nextWho5: NextWho5Assessment
)
