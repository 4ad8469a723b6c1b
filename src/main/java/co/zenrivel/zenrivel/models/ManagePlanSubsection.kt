/*
 * Models one plan subsection for Gson: its completion, its type mapped by name, and an optional
 * call-to-action link.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One step of a plan section (learn, reflect, practice or commit) with its call-to-action link. */
data class ManagePlanSubsection(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("completed") val completed: Boolean,
    @SerializedName("subsection_type") val type: Type?,
    @SerializedName("links") val links: Links?,
) : Serializable {
    data class Links(
        @SerializedName("call_to_action_url") val callToActionUrl: Link?,
    ) : Serializable

    /**
     * An unknown type string decodes as null rather than UNKNOWN, so code must handle both.
     */
    enum class Type {
        @SerializedName("learn") LEARN,
        @SerializedName("reflect") REFLECT,
        @SerializedName("practice") PRACTICE,
        @SerializedName("commit") COMMIT,
        UNKNOWN,
    }

    /**
     * The empty companion is a target for extension functions declared elsewhere.
     */
    companion object
}
