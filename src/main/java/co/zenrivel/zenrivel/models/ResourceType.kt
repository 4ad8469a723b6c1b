package co.zenrivel.zenrivel.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where a resource's content lives, by the server's type name. */
@Serializable
enum class ResourceType(val dtoName: String) {
    @SerialName("Resources::LinkResource") LINK("Resources::LinkResource"),
    @SerialName("Resources::ContentResource") CONTENT("Resources::ContentResource"),
    @SerialName("Resources::IngeniuxResource") INGENIUX("Resources::IngeniuxResource"),
}
