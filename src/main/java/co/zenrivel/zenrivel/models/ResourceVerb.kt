package co.zenrivel.zenrivel.models

import app.serializers.ResourceVerbLookup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a member does with a resource, by the server's name for it. */
@Serializable
enum class ResourceVerb(val dtoName: String) {
    @SerialName("read") READ("read"),
    @SerialName("watch") WATCH("watch"),
    @SerialName("listen") LISTEN("listen"),
    @SerialName("practice") PRACTICE("practice"),
    @SerialName("reflect") REFLECT("reflect"),
    @SerialName("to-do") TO_DO("to-do");

    companion object {
        fun fromDtoName(dtoName: String?): ResourceVerb = ResourceVerbLookup.fromDtoName(dtoName)
    }
}
