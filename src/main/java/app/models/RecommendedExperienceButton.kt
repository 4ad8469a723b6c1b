/*
 * Serializable button for a recommended experience, which reports the recommended-experience form
 * type as its DTO name.
 */
package app.models


import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.zenrivel.zenrivel.shared.models.RecommendedExperienceButton")
data class RecommendedExperienceButton(
    val displayContent: String,
    val responseContent: String?,
    val storyId: String?,
    val isWpmNudge: Boolean = false,
    val wrap: Boolean = false
) : Button2() {
    // Serialized, but kept out of equals, hashCode and toString
    val formType: String = Button2.FormType.RECOMMENDED_EXPERIENCE.dtoName

    /**
     * Returns the formType field rather than reading the enum constant again.
     */
    override fun dtoName(): String = formType
}
