/*
 * Decodes GroupCoachingCurriculum.SessionCurriculum.SessionResources from four required elements
 * and delegates encoding to SessionResources.serializer(). The resources list serializer comes
 * from the childSerializers of SessionResources.serializer(), both in deserialize and in
 * childSerializers. The links, id and title elements use serializers built here. deserialize
 * records each decoded element as a bit and throws unless all four are present.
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
 * Links serializer for index 0. It is private to this file, so it does not clash with the same
 * name declared elsewhere in the package.
 */
private val LinksSerializer = Links.serializer()

/**
 * Element order in the descriptor sets the indexes used by the when branches and childSerializers.
 */
internal object SessionResourcesSerializer :
    GeneratedSerializer<GroupCoachingCurriculum.SessionCurriculum.SessionResources> {
    // All four elements are added with false, matching the full mask of 15 checked in deserialize.
    public override val descriptor: SerialDescriptor =
        object: PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.GroupCoachingCurriculum.SessionCurriculum.SessionResources", this, 4) {
            init {
                addElement("links", false)
                addElement("id", false)
                addElement("title", false)
                addElement("resources", false)
            }
        }
    public override fun deserialize(decoder: Decoder): GroupCoachingCurriculum.SessionCurriculum.SessionResources {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // Only entry 3, the List<ResourceDto> serializer, is read from this array.
        val childSerializers: Array<KSerializer<*>> =
            (GroupCoachingCurriculum.SessionCurriculum.SessionResources.serializer() as GeneratedSerializer<*>).childSerializers()
        // One bit per index: links 1, id 2, title 4, resources 8.
        var local: Int = 0
        var index: Int = composite.decodeElementIndex(descriptor)
        var links: Links? = null
        var id: Int = 0
        var title: String? = null
        var resources: List<ResourceDto>? = null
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
                    title = composite.decodeStringElement(descriptor, 2)
                    local = local or 4
                    index = composite.decodeElementIndex(descriptor)
                }
                3 -> {
                    resources =
                        composite.decodeSerializableElement(descriptor, 3,
                            childSerializers[3] as KSerializer<List<ResourceDto>>, resources)
                    local = local or 8
                    index = composite.decodeElementIndex(descriptor)
                }
                -1 -> index = -1
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // The infix and binds tighter than !=, so this reads (local and 15) != 15. Example:
        // without title, local is 11 (1+2+8), so the check throws and names title.
        if (local and 15 != 15) throwMissingFieldException(local, 15, descriptor)
        // Each !! follows the full-mask check, so every nullable local has been set.
        return GroupCoachingCurriculum.SessionCurriculum.SessionResources(links!!, id, title!!, resources!!)
    }
    // Entries match descriptor order: links, id, title, then the resources list serializer at
    // index 3.
    public override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers: Array<KSerializer<*>> =
            (GroupCoachingCurriculum.SessionCurriculum.SessionResources.serializer() as GeneratedSerializer<*>).childSerializers()
        return arrayOf<KSerializer<*>>(LinksSerializer, Int.serializer(), String.serializer(),
                childSerializers[3])
    }
    public override fun serialize(encoder: Encoder, `value`: GroupCoachingCurriculum.SessionCurriculum.SessionResources) {
        // The plugin-generated serializer writes the same elements.
        GroupCoachingCurriculum.SessionCurriculum.SessionResources.serializer().serialize(encoder, `value`)
    }
}
