package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlin.LazyThreadSafetyMode

/**
 * Both fields lack defaults, so every instance carries a question and a list.
 */
@Serializable
data class LighthouseConversationCompletions(
    /**
     * Question from Lighthouse for the user
     */
    val question: String,
    /**
     * Suggested responses
     */
    @SerialName("suggested_responses")
    val suggestedResponses: List<String>,
) {
    /**
     * Slot i holds a lazy serializer for element i, and slot 0 is null because String needs none.
     * PUBLICATION may build the list serializer twice under contention; either result works.
     */
    companion object {
        // Lazily created serializers, by element index, for elements that need their own
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
        )
    }
}
