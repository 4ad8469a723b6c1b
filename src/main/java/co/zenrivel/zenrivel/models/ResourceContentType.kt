package co.zenrivel.zenrivel.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a resource's content, by the server's name for it. */
@Serializable
enum class ResourceContentType(val dtoName: String) {
    @SerialName("action") ACTION("action"),
    @SerialName("assessment") ASSESSMENT("assessment"),
    @SerialName("learning") LEARNING("learning"),
}
