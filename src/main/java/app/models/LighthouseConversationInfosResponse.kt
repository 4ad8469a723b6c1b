/*
 * Wraps a list of conversation summaries and hands serialization to a custom serializer that reads
 * its list serializer from the companion.
 */
package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlin.LazyThreadSafetyMode

@Serializable(with = LighthouseConversationInfosResponseSerializer::class)
data class LighthouseConversationInfosResponse(
    val conversations: List<LighthouseConversationInfo>,
) {
    companion object {
        /**
         * PUBLICATION mode allows concurrent first reads to each build a serializer, but only the
         * first result is kept and returned afterwards.
         */
        val serializers = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(LighthouseConversationInfo.serializer()) } as Lazy<KSerializer<*>>)
    }
}
