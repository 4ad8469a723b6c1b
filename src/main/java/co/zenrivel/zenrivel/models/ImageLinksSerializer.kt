/*
 * Decodes GroupCoachingCurriculum.ImageLinks from a single svg element, which may be a Link or
 * null, and delegates encoding to ImageLinks.serializer().
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Built once and shared by deserialize and childSerializers, so both use the same Link serializer.
 */
private val LinkSerializer = Link.serializer()

internal object ImageLinksSerializer : GeneratedSerializer<GroupCoachingCurriculum.ImageLinks> {
    public override val descriptor: SerialDescriptor =
        object: PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.GroupCoachingCurriculum.ImageLinks", this, 1) {
            init {
                addElement("svg", false)
            }
        }
    public override fun deserialize(decoder: Decoder): GroupCoachingCurriculum.ImageLinks {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // Mask of elements seen; 1 means "svg" was present, 0 means it was absent.
        var local: Int = 0
        var index: Int = composite.decodeElementIndex(descriptor)
        var svg: Link? = null
        // If svg never appears, svg stays null and ImageLinks(null) is built, the same result as
        // an explicit null.
        while (index != -1){
            when (index) {
                0 -> {
                    // The nullable decode accepts an explicit JSON null as well as a Link object.
                    svg =
                        composite.decodeNullableSerializableElement(descriptor, 0, LinkSerializer,
                            svg)
                    // With one element a plain assignment is enough; a repeated svg key sets the
                    // same value again.
                    local = 1
                    index = composite.decodeElementIndex(descriptor)
                }
                -1 -> index = -1
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return GroupCoachingCurriculum.ImageLinks(svg)
    }
    // Index 0 is the nullable Link serializer, matching the nullable decode in deserialize.
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(LinkSerializer.nullable)
    public override fun serialize(encoder: Encoder, `value`: GroupCoachingCurriculum.ImageLinks) {
        // The plugin-generated serializer writes the same elements.
        GroupCoachingCurriculum.ImageLinks.serializer().serialize(encoder, `value`)
    }
}
