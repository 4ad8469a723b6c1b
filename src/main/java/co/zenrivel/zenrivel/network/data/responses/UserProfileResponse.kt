package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.UserProfile
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson maps "member_profile"; kotlinx.serialization uses the property name "profile" instead.
 */
@kotlinx.serialization.Serializable
data class UserProfileResponse(
    @SerializedName("member_profile")
    val profile: UserProfile
) : Serializable
