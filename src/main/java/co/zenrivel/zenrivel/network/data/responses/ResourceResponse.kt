/*
 * Wraps a single ResourceDto under the resource key, named for both kotlinx.serialization and
 * Gson.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.ResourceDto
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class ResourceResponse(
    @SerialName("resource") @SerializedName("resource") val resource: ResourceDto
) : Serializable
