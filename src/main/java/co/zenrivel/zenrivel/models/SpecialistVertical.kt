/*
 * Specialist vertical with nested links; both Gson and kotlinx.serialization map its snake_case
 * keys explicitly.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so kotlinx.serialization rejects JSON missing any key, and only
 * disclaimer may hold null.
 */
@Serializable
data class SpecialistVertical(
    @SerializedName("id")
    val id: Int,
    @SerializedName("key")
    val key: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("disclaimer")
    val disclaimer: String?,
    @SerializedName("use_cases")
    @SerialName("use_cases")
    val useCases: List<String>,
    @SerializedName("links")
    val links: Links
) : java.io.Serializable {

    /**
     * Groups the vertical's links; its only key is new_coach_matching_assessment.
     */
    @Serializable
    data class Links(
        @SerializedName("new_coach_matching_assessment")
        @SerialName("new_coach_matching_assessment")
        var newCoachMatchingAssessment: Link
    ) : java.io.Serializable
}
