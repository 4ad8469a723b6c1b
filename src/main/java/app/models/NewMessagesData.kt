package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Encoding and decoding go through NewMessagesDataSerializer, whose descriptor repeats these key
 * names. The class is itself a MessageData; new_messages holds the texts of the new messages.
 */
@Serializable(with = NewMessagesDataSerializer::class)
data class NewMessagesData(
    @SerialName("is_wrapped") val isWrapped: Boolean,
    @SerialName("new_messages") val newMessages: List<String>,
    @SerialName("new_chat_notes") val newChatNotes: ChatNotes? = null,
    @SerialName("attached_data") val attachedData: Map<String, AttachDataItem>,
    @SerialName("turn_id") val turnId: String): MessageData() {

    /**
     * Entries line up with descriptor indices, and null marks slots where the serializer names its
     * child directly. PUBLICATION avoids locking: an initializer may run more than once under
     * contention, and the first result is kept.
     */
    companion object {
        // Serializers for new_messages and attached_data, created on first use
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), AttachDataItemSerializer) },
            null
        )
    }
}
