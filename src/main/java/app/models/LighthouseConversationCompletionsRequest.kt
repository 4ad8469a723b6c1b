/*
 * Request model for a Lighthouse conversation completion: messages, a skipLog flag defaulting to
 * false, a slug and string variables. Its companion caches, per element index, the serializers
 * that the custom serializer needs for the list and the map. The slots for skipLog and slug are
 * left null.
 */
package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlin.Lazy

@Serializable(with = LighthouseConversationCompletionsRequestSerializer::class)
data class LighthouseConversationCompletionsRequest(
    val messages: List<LighthouseConversationCompletionsMessage>,
    val skipLog: Boolean = false,
    val slug: String,
    val variables: Map<String, String>
) {
    companion object {
        // Serializers of the generic properties, indexed by element; null where none is needed.
        val lazySerializers = arrayOf<Lazy<KSerializer<*>>?>(
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(LighthouseConversationCompletionsMessage.serializer())
            },
            null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                MapSerializer(String.serializer(), String.serializer())
            },
        )
    }
}
