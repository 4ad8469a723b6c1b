// The plugin's descriptor and exception types are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * File-private, and shared by both decode branches, childSerializers and serialize.
 */
private val ReqLinkSerializer = ReqLink.serializer()

/**
 * Reads and writes GroupCoachingSession.Links with two required ReqLink elements. Both directions
 * are hand-written here.
 */
object GroupCoachingSessionLinksSerializer: GeneratedSerializer<GroupCoachingSession.Links> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.GroupCoachingSession.Links", this, 2).apply {
            addElement("group_coaching_series", false)
            addElement("launch_mobile_session", false)
        }

    // Both elements are required, yet seen is never tested. A missing key therefore surfaces as a
    // NullPointerException from the !! when the model is built.
    override fun deserialize(decoder: Decoder): GroupCoachingSession.Links {
        val dec = decoder.beginStructure(descriptor)
        // One bit per decoded element.
        var seen: Int = 0
        var local0: ReqLink? = null
        var local1: ReqLink? = null
        var read: Boolean = true
        while(read) {
            val index = dec.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    read = false
                }
                0 -> {
                    // Both branches decode a non-null ReqLink, so an explicit null is never stored
                    // in either local.
                    local0 = dec.decodeSerializableElement(descriptor, index, ReqLinkSerializer, local0)
                    seen = seen or 1
                }
                1 -> {
                    local1 = dec.decodeSerializableElement(descriptor, index, ReqLinkSerializer, local1)
                    // Index 1 sets bit 2, so an object with both keys gives seen = 3.
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure before the model is built from the collected locals.
        dec.endStructure(descriptor)
        return GroupCoachingSession.Links(local0!!, local1!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Two entries in descriptor order, one ReqLink serializer each.
        return arrayOf<KSerializer<*>>(ReqLinkSerializer, ReqLinkSerializer)
    }

    override fun serialize(encoder: Encoder, value: GroupCoachingSession.Links) {
        // Each element is written under its descriptor key, matching deserialize.
        val enc = encoder.beginStructure(descriptor)
        // groupCoachingSeries goes to index 0, named group_coaching_series. Renaming or reordering
        // an element means changing both the descriptor and these index arguments.
        enc.encodeSerializableElement(descriptor, 0, ReqLinkSerializer, value.groupCoachingSeries)
        enc.encodeSerializableElement(descriptor, 1, ReqLinkSerializer, value.launchMobileSession)
        // Closes the object after both elements are written. Without it the encoder would be left
        // inside the structure.
        enc.endStructure(descriptor)
    }
}
