/*
 * Carries the fields of a new-message request, serialized by NewMessageRequestSerializer with
 * snake_case keys. history and newUserMessages are typed as List<Any>. Their elements are
 * serialized with HistoryMessageSerializer and NewUserMessageSerializer, which the companion
 * supplies, so the items must be values those serializers accept.
 */
package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlin.LazyThreadSafetyMode

/**
 * The companion array has one slot per descriptor element, and only the two list slots are filled.
 * In PUBLICATION mode, concurrent first reads may each build a serializer, but every caller
 * receives the one stored first. The secondary constructor has six parameters and leaves out
 * isIncognito.
 */
@Serializable(with = NewMessageRequestSerializer::class)
internal data class NewMessageRequest(
    val behavior: String,
    @SerialName("chat_notes")
    val chatNotes: ChatNotes?,
    val history: List<Any>,
    @SerialName("new_user_messages")
    val newUserMessages: List<Any>?,
    @SerialName("is_incognito")
    val isIncognito: Boolean,
    @SerialName("is_wrapped")
    val isWrapped: Boolean,
    @SerialName("requested_system_message_type")
    val requestedSystemMessageType: String?
) {
    // Creates a request that is never incognito.
    constructor(
        behavior: String,
        chatNotes: ChatNotes?,
        history: ArrayList<Any>,
        newUserMessages: List<Any>?,
        isWrapped: Boolean,
        requestedSystemMessageType: String?
    ) : this (
        behavior = behavior,
        chatNotes = chatNotes,
        history = history,
        newUserMessages = newUserMessages,
        isWrapped = isWrapped,
        requestedSystemMessageType = requestedSystemMessageType,
        isIncognito = false
    )

    /**
     * Entries 2 and 3 are dereferenced with !! by the serializer: history holds HistoryMessages,
     * new_user_messages NewUserMessages.
     */
    companion object {
        /** Lazily created serializers of the list elements, indexed like the descriptor's elements. */
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(HistoryMessageSerializer) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(NewUserMessageSerializer) },
            null,
            null,
            null
        )
    }
}
