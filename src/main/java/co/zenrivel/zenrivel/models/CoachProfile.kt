/*
 * Gson-mapped coach profile text plus its links; only experience_highlight needs renaming, other
 * keys match property names.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CoachProfile(
    @SerializedName("experience_highlight")
    val experienceHighlight: String? = null,
    val bio: String? = null,
    val links: CoachProfileLinks,
    val outlook: String? = null,
    val endorsement: String? = null
) : Serializable {
    companion object
}
