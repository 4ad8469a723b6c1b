/*
 * Wraps the ResourceDto list under the resources key, named for both kotlinx.serialization and
 * Gson so either parser fills it.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.ResourceDto
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class ResourcesResponse(
    @SerialName("resources") @SerializedName("resources") val resources: List<ResourceDto>
) : Serializable
