/*
 * Reduced user record that Gson or kotlinx.serialization can decode.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization accepts an empty object and yields id 0 with
 * null name and avatar.
 */
@Serializable
data class SlimUser(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("first_name")
    @SerialName("first_name")
    var firstName: String? = null,
    @SerializedName("avatar")
    var avatar: Avatar? = null
) : java.io.Serializable
