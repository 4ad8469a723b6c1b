package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.UserProfile
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import java.io.Serializable

/**
 * Both Gson and kotlinx.serialization map "member_profile".
 */
@kotlinx.serialization.Serializable
data class UserProfileResponse(
    @SerializedName("member_profile")
    @SerialName("member_profile")
    val profile: UserProfile
) : Serializable
