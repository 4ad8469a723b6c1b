/*
 * Turns ActivityKey values into and out of a one-element structure whose only element, url, is a
 * string. serialize opens the structure, lets the model's own write method emit the fields, then
 * closes it. deserialize walks element indices until the decoder reports the end and builds the
 * model from what it read.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.ActivityKey
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for [ActivityKey], a structure with a single required `url` element.
 *
 * Encoding is delegated to the model's generated write method.
 *
 * @see ActivityKey
 */
object ActivityKeySerializer : GeneratedSerializer<ActivityKey> {
    override val descriptor = PluginGeneratedSerialDescriptor(ActivityKey::class.java.name, this, 1)
        .apply { addElement("url", false) }

    override fun serialize(encoder: Encoder, value: ActivityKey) {
        with(encoder.beginStructure(descriptor)) {
            ActivityKey.`write$Self$core_release`(value, this, descriptor)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): ActivityKey {
        // Bit mask of the elements read from the input
        var seen = 0
        var url: String? = null
        with(decoder.beginStructure(descriptor)) {
            loop@ while(true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        url = decodeStringElement(descriptor, i)
                        // With a single element, the mask is 1 once url has been read and stays 0
                        // if the input has no url; a repeated url overwrites the earlier string.
                        seen = 1
                    }
                    else -> throw UnknownFieldException(i)
                }
            }

            endStructure(descriptor)
        }

        return ActivityKey(seen, url, null)
    }

    /**
     * The descriptor, built with this serializer, looks up url's element descriptor at index 0 of
     * this array.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)
}
