// The plugin's descriptor and exception types are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import app.serialization2.DateSerializer

/**
 * Decodes GroupCoachingSession, which has eight elements. Two are dates, two are integers, one is
 * a string, and the rest are nested or lazily obtained serializers.
 */
object GroupCoachingSessionSerializer: GeneratedSerializer<GroupCoachingSession> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.GroupCoachingSession", this, 8).apply {
            addElement("id", false)
            addElement("starts_at", false)
            addElement("ends_at", false)
            addElement("intervention_type", false)
            addElement("session_number", false)
            addElement("additional_registrants_phrase", false)
            addElement("registrant_image_urls", false)
            addElement("links", false)
        }

    /**
     * Collects all elements in any order and builds the session. For the six reference-typed
     * elements, a missing one fails only at its !!.
     */
    override fun deserialize(decoder: Decoder): GroupCoachingSession {
        val dec = decoder.beginStructure(descriptor)
        // Serializers for the intervention type and image url list are created lazily by the model.
        val lazySerializers = (GroupCoachingSession.serializer() as GeneratedSerializer<*>).childSerializers()
        // One bit per decoded element.
        var seen: Int = 0
        // id and session_number are primitives that start at 0. An absent key for either leaves 0
        // rather than failing.
        var local0: kotlin.Int = 0
        var local1: java.util.Date? = null
        var local2: java.util.Date? = null
        var local3: InterventionType? = null
        var local4: kotlin.Int = 0
        var local5: kotlin.String? = null
        var local6: List<String>? = null
        var local7: GroupCoachingSession.Links? = null
        var read: Boolean = true
        while(read) {
            val index = dec.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    read = false
                }
                0 -> {
                    local0 = dec.decodeIntElement(descriptor, index)
                    seen = seen or 1
                }
                1 -> {
                    // starts_at and ends_at share DateSerializer, the same instance listed at
                    // indexes 1 and 2 of childSerializers.
                    local1 = dec.decodeSerializableElement(descriptor, index, DateSerializer, local1)
                    seen = seen or 2
                }
                2 -> {
                    local2 = dec.decodeSerializableElement(descriptor, index, DateSerializer, local2)
                    seen = seen or 4
                }
                3 -> {
                    // Takes index 3 of the model's child array and casts it to the
                    // InterventionType serializer. The cast is unchecked, so this relies on the
                    // model's element order matching this descriptor's.
                    local3 = dec.decodeSerializableElement(descriptor, index, lazySerializers[3] as KSerializer<InterventionType>, local3)
                    seen = seen or 8
                }
                4 -> {
                    local4 = dec.decodeIntElement(descriptor, index)
                    seen = seen or 0x10
                }
                5 -> {
                    // Decoded as a non-null string, so the phrase cannot come back null from this
                    // branch.
                    local5 = dec.decodeStringElement(descriptor, index)
                    seen = seen or 0x20
                }
                6 -> {
                    // Uses the same unchecked cast as index 3, here taking index 6 as the
                    // List<String> serializer.
                    local6 = dec.decodeSerializableElement(descriptor, index, lazySerializers[6] as KSerializer<List<String>>, local6)
                    seen = seen or 0x40
                }
                7 -> {
                    local7 = dec.decodeSerializableElement(descriptor, index, GroupCoachingSessionLinksSerializer, local7)
                    // 0x80 is bit 7, so an object with all eight keys gives seen = 0xFF.
                    seen = seen or 0x80
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Four !! guard the date, intervention type, phrase, url list and links locals. Any of
        // them still null throws a NullPointerException.
        return GroupCoachingSession(local0, local1!!, local2!!, local3!!, local4, local5!!, local6!!, local7!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Fetches the model's child array again on every call. Entries 3 and 6 are reused so the
        // descriptor's element types match the serializers that deserialize uses.
        val lazySerializers = (GroupCoachingSession.serializer() as GeneratedSerializer<*>).childSerializers()
        return arrayOf<KSerializer<*>>(Int.serializer(), DateSerializer, DateSerializer, lazySerializers[3], Int.serializer(), String.serializer(), lazySerializers[6], GroupCoachingSessionLinksSerializer)
    }

    override fun serialize(encoder: Encoder, value: GroupCoachingSession) {
        // The plugin-generated serializer writes the same elements.
        GroupCoachingSession.serializer().serialize(encoder, value)
    }
}
