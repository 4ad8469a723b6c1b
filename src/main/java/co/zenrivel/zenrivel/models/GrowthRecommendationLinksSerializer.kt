@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

private val ReqLinkSerializer = ReqLink.serializer()

/**
 * Serializer for a links object with a single required element.
 */
public object GrowthRecommendationLinksSerializer : GeneratedSerializer<GrowthRecommendation.Links> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.GrowthRecommendation.Links", GrowthRecommendationLinksSerializer, 1).apply {
        addElement("call_to_action_deeplink", false)
    }

    override fun deserialize(decoder: Decoder): GrowthRecommendation.Links {
        val tmpDec = decoder.beginStructure(descriptor)
        var isDone = false
        // bit 0 is set once the link has been read
        var seen = 0
        var v0: ReqLink? = null
        while(!isDone) {
            val i = tmpDec.decodeElementIndex(descriptor)
            when(i) {
                CompositeDecoder.DECODE_DONE -> isDone = true
                0 -> {
                    // The earlier value is passed back, so a repeated key is decoded with it in
                    // hand.
                    v0 = tmpDec.decodeSerializableElement(descriptor, 0, ReqLinkSerializer, v0)
                    // A plain assignment works because bit 0 is the only bit. Adding a second
                    // element would need the or form used in the larger serializers.
                    seen = 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        tmpDec.endStructure(descriptor)

        // If the key never appeared, seen is 0 and v0 is still null, even though it is decoded
        // with a non-null serializer, so the missing field is reported before it is used.
        if (seen and 1 != 1) throwMissingFieldException(seen, 1, descriptor)
        return GrowthRecommendation.Links(v0!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ReqLinkSerializer
    )

    override fun serialize(encoder: Encoder, value: GrowthRecommendation.Links) {
        // The plugin-generated serializer writes the same elements.
        GrowthRecommendation.Links.serializer().serialize(encoder, value)
    }


}
