/*
 * Converts StoryCoachingEpisodesResponse to and from a structure with two elements:
 * "story_coaching_episodes", a required list, and "meta", which is optional. The list's serializer
 * is entry 0 of the response's companion childSerializers, and meta uses MetaSerializer. The
 * descriptor, childSerializers and deserialize all keep this index order. deserialize accepts the
 * keys in any order, sets bit 1 or 2 for each one read, and passes the mask and values to the
 * constructor. serialize hands element output to write$Self$core_release between beginStructure
 * and endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.network.data.responses.Meta
import co.zenrivel.zenrivel.network.data.responses.StoryCoachingEpisodesResponse
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object StoryCoachingEpisodesResponseSerializer :
        GeneratedSerializer<StoryCoachingEpisodesResponse> {
    override val descriptor: SerialDescriptor

    init {
        val serialClassDesc = PluginGeneratedSerialDescriptor(StoryCoachingEpisodesResponse::class.java.name, this, 2)
        serialClassDesc.addElement("story_coaching_episodes", false)
        // Since meta is optional, a payload holding only the episodes list still fits the
        // descriptor.
        serialClassDesc.addElement("meta", true)
        descriptor = serialClassDesc
    }

    override fun childSerializers(): Array<out KSerializer<*>> {
        val serializers = StoryCoachingEpisodesResponse.childSerializers
        // Position 0 is the companion's list serializer and position 1 is MetaSerializer, matching
        // the addElement order.
        return arrayOf(serializers[0].value as KSerializer<*>, MetaSerializer)
    }

    override fun deserialize(decoder: Decoder): StoryCoachingEpisodesResponse {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        val serializers = StoryCoachingEpisodesResponse.childSerializers
        var decoding = true
        var seenFields = 0
        var episodes: List<Any?>? = null
        var meta: Meta? = null
        while (decoding) {
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                0 -> {
                    // The list serializer is cast to a list type. episodes is passed back as
                    // previousValue and is null on the key's first appearance.
                    episodes =
                            compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (serializers[0].value as KSerializer<List<Any?>>), episodes)
                    seenFields = seenFields or 1
                }
                1 -> {
                    meta =
                            compositeDecoder.decodeSerializableElement(serialDescriptor, 1, MetaSerializer, meta)
                    // With both keys read, the mask is 1 | 2 = 3. With only the episodes list it
                    // is 1, and meta stays null.
                    seenFields = seenFields or 2
                }
                -1 -> decoding = false
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // The mask goes to the constructor with the values and a trailing null. This method raises
        // no missing-field error.
        return StoryCoachingEpisodesResponse(seenFields, episodes, meta, null)
    }

    override fun serialize(encoder: Encoder, obj: StoryCoachingEpisodesResponse) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        StoryCoachingEpisodesResponse.`write$Self$core_release`(obj, compositeEncoder, serialDescriptor)
        compositeEncoder.endStructure(serialDescriptor)
    }
}
