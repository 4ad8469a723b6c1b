/*
 * Request body for finding clusters by email and role, using the same JSON keys under Gson.
 */
package co.zenrivel.zenrivel.network.data.requests

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * When the caller omits role, it is member.
 */
@Serializable
data class FindClustersRequest(
        @SerializedName("email")
        val email: String,
        @SerializedName("role")
        val role: String = "member"
) : java.io.Serializable
