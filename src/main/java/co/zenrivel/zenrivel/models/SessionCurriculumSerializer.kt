/*
 * Decodes GroupCoachingCurriculum.SessionCurriculum from six required elements and delegates
 * encoding to SessionCurriculum.serializer(). deserialize loops over the element indexes the
 * decoder reports, stores each value and sets its bit. It rejects the object unless all six bits
 * are set, then calls the constructor. The nested links and session_resource_list elements go to
 * the Links serializer and to SessionResourcesSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A single Links serializer used for index 0 in both deserialize and childSerializers.
 */
private val LinksSerializer = Links.serializer()

/**
 * The descriptor's element order fixes each field's index. The when branches and childSerializers
 * depend on that same order.
 */
internal object SessionCurriculumSerializer : GeneratedSerializer<GroupCoachingCurriculum.SessionCurriculum> {
    // Every element is added with false, so none is optional; the full-mask check in deserialize
    // enforces the same rule.
    public override val descriptor: SerialDescriptor =
        object: PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.GroupCoachingCurriculum.SessionCurriculum", this, 6) {
            init {
                addElement("links", false)
                addElement("id", false)
                addElement("title", false)
                addElement("description", false)
                addElement("session_number", false)
                addElement("session_resource_list", false)
            }
        }
    public override fun deserialize(decoder: Decoder): GroupCoachingCurriculum.SessionCurriculum {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // One bit per element index (1 shl index): links 1, id 2, title 4, description 8,
        // session_number 16, session_resource_list 32. All six present gives 63.
        var local: Int = 0
        var index: Int = composite.decodeElementIndex(descriptor)
        // Fields start empty: null for objects and strings, 0 for the two ints. The zeros never
        // reach the constructor, because the mask check throws first if id or session_number is
        // absent.
        var links: Links? = null
        var id: Int = 0
        var title: String? = null
        var description: String? = null
        var sessionNumber: Int = 0
        var sessionResources: GroupCoachingCurriculum.SessionCurriculum.SessionResources? = null
        while (index != -1){
            when (index) {
                0 -> {
                    links =
                        composite.decodeSerializableElement(descriptor, 0, LinksSerializer, links)
                    local = local or 1
                    index = composite.decodeElementIndex(descriptor)
                }
                1 -> {
                    id = composite.decodeIntElement(descriptor, 1)
                    local = local or 2
                    index = composite.decodeElementIndex(descriptor)
                }
                2 -> {
                    // decodeStringElement returns a non-null String, so title and description are
                    // never null once their bits are set.
                    title = composite.decodeStringElement(descriptor, 2)
                    local = local or 4
                    index = composite.decodeElementIndex(descriptor)
                }
                3 -> {
                    description = composite.decodeStringElement(descriptor, 3)
                    local = local or 8
                    index = composite.decodeElementIndex(descriptor)
                }
                4 -> {
                    sessionNumber = composite.decodeIntElement(descriptor, 4)
                    local = local or 16
                    index = composite.decodeElementIndex(descriptor)
                }
                5 -> {
                    sessionResources =
                        composite.decodeSerializableElement(descriptor, 5, SessionResourcesSerializer,
                            sessionResources)
                    local = local or 32
                    index = composite.decodeElementIndex(descriptor)
                }
                -1 -> index = -1
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure comes before the mask check, so the decoder closes the object before any
        // exception is thrown.
        composite.endStructure(descriptor)
        // Example: with description absent, local is 55 (1+2+4+16+32). 55 and 63 gives 55, not 63,
        // so throwMissingFieldException reports description from the absent bit 8.
        if ((local and 63) != 63) throwMissingFieldException(local, 63, descriptor)
        // Each !! follows the mask check, which guarantees that every nullable local was assigned.
        return GroupCoachingCurriculum.SessionCurriculum(links!!, id, title!!, description!!, sessionNumber,
                sessionResources!!)
    }
    // Entries follow descriptor order: links, id, title, description, session_number,
    // session_resource_list.
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(LinksSerializer,
            Int.serializer(), String.serializer(), String.serializer(), Int.serializer(),
            SessionResourcesSerializer)
    public override fun serialize(encoder: Encoder, `value`: GroupCoachingCurriculum.SessionCurriculum) {
        // The plugin-generated serializer writes the same elements.
        GroupCoachingCurriculum.SessionCurriculum.serializer().serialize(encoder, `value`)
    }
}
