/*
 * A Gson-mapped model of a member's insight: a cluster, strengths, development areas, links and
 * whole-person-model dimensions, with snake_case JSON keys mapped onto camelCase properties
 * through SerializedName. Every nested class also implements java.io.Serializable, as the outer
 * class needs it for its fields.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MemberInsight(

    val id: String,

    val cluster: Cluster?,

    val strengths: List<SubdimensionScore>,

    // List of development areas
    @SerializedName("development_areas")
    val devAreas: List<SubdimensionScore>,

    val links: MemberInsightLinks,

    // Defaults to an empty list when not given
    @SerializedName("wpm_dimensions")
    val wpmDimensions: List<WholePersonModelDimension> = emptyList()

) : Serializable {
    /**
     * Each empty companion object gives extension functions a Companion receiver to attach to.
     */
    companion object

    data class Cluster(
        @SerializedName("singular_name")
        val singularName: String,
        val description: String,
        @SerializedName("image_url")
        val imageUrl: String
    ) : Serializable {
        companion object
    }

    data class MemberInsightLinks(
        @SerializedName("wpm_report")
        val wpmReport: ReqLink
    ) : Serializable {
        companion object
    }

    /**
     * Strengths, devAreas and each dimension's scores all use this type; monthsToChange is
     * nullable, so a missing or null key decodes to null.
     */
    data class SubdimensionScore(
        val id: String,
        val label: String,
        @SerializedName("months_to_notable_change")
        val monthsToChange: Int?,
        val score: Int,
        val skill: Skill
    ) : Serializable {
        companion object
    }

    data class WholePersonModelDimension (
        val id: String,
        val label: String,
        val description: String,
        val category: String,
        @SerializedName("subdimension_scores")
        val subdimensionScores: List<SubdimensionScore> = listOf()

    ): Serializable {
        companion object
    }
}
