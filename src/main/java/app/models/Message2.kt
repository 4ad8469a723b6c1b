/*
 * A chat message with links, sender, text, optional attached data and an optional turn id.
 * MessageSerializer handles it, taking the links map serializer from slot 0 of the companion's
 * lazy array.
 */
package app.models

import app.lambda.ChildSerializerFactory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.LazyThreadSafetyMode

/** The chat message; other files name it [Message]. */
typealias Message = Message2

@Serializable(with = MessageSerializer::class)
data class Message2(
    val links: Map<String, String>,
    val sender: String,
    val text: String,
    val attachedData: AttachDataItem?,
    val turnId: String? = null
) {
    /**
     * Both secondary constructors start with empty links and no attached data; this one also
     * leaves turnId at its null default.
     */
    constructor(sender: String, text: String) :
        this(emptyMap<String, String>(), sender, text, null)

    constructor(sender: String, text: String, turnId: String?) :
        this(emptyMap<String, String>(), sender, text, null, turnId)

    companion object {
        // Lazily built serializers for generic elements, indexed like the descriptor
        val childSerializers = arrayOf<Lazy<KSerializer<*>>?>(
            lazy<KSerializer<*>>(
                LazyThreadSafetyMode.PUBLICATION,
                ChildSerializerFactory(25)
            ), null, null, null, null
        )
    }
}
