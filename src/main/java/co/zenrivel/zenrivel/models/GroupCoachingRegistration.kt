/*
 * Holds a group coaching registration's id and links, readable by both Gson and kotlinx
 * serialization, and Java-serializable.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@kotlinx.serialization.Serializable
data class GroupCoachingRegistration(
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("links")
    val links: Links
) : Serializable {

    @kotlinx.serialization.Serializable
    data class Links(
        @field:SerializedName("self")
        val self: ReqLink,
        @field:SerializedName("intake_assessment")
        val intakeAssessment: Link? = null,
        @field:SerializedName("exit_report")
        val exitReport: Link? = null,
        @field:SerializedName("exit_assessment")
        val exitAssessment: Link? = null,
    ) : Serializable
}
