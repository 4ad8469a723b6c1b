/*
 * Wraps one Organization under the key organization, marked for both Gson and
 * kotlinx.serialization, which use the same name here.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.Organization

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class GetOrganizationResponse(
    @SerializedName("organization")
    val organization: Organization
) : java.io.Serializable
