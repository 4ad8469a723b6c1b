/*
 * Describes whether a consumer is a returning member and holds a nested links object.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConsumerProfile(
        @SerializedName("is_returning_member") val isReturningMember: Boolean,
        @SerializedName("links") val links: Links
) : Serializable {
    companion object

    data class Links(
            @SerializedName("reactivation_flow_url") val reactivationFlowUrl: Link?
    ) : Serializable {
        companion object
    }
}
