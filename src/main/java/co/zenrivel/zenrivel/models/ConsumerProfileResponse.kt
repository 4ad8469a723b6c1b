/*
 * Wraps a ConsumerProfile read from the JSON key consumer/profile, with the slash taken literally.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConsumerProfileResponse(
        @SerializedName("consumer/profile")
        val consumerProfile: ConsumerProfile
) : Serializable
