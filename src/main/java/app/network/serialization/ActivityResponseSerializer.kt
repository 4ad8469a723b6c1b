/*
 * Converts an activity response to and from a kotlinx.serialization structure with one required
 * key, "activity", whose value ActivitySerializer handles. Encoding opens a structure, lets
 * ActivityResponse write its own field, then closes it. Decoding reads key indices until the
 * decoder reports the end, and records in a bit mask whether the key appeared. It then passes that
 * mask and the decoded value to the response's seen1 constructor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import app.serializers.ActivitySerializer
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.network.data.responses.ActivityResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object ActivityResponseSerializer : GeneratedSerializer<ActivityResponse> {
    /**
     * One element, marked required by the false flag; its index 0 is the one both the write and
     * the decode loop use.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.responses.ActivityResponse", this, 1) {
        init {
            addElement("activity", false)
        }
    }

    override fun serialize(encoder: Encoder, value: ActivityResponse) {
        val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
        ActivityResponse.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ActivityResponse {
        var bitField0: Int
        var activity: Activity? = null
        var input: CompositeDecoder = decoder.beginStructure(descriptor)

        var shouldDecode: Boolean = true
        bitField0 = 0
        do {
            // Index 0 is the only known key, -1 means the decoder has no more keys, and any other
            // index throws UnknownFieldException.
            var index: Int = input.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    bitField0 = bitField0 or 1
                    // Passes the activity decoded so far as the previous value, which a format may
                    // use when the key repeats.
                    activity = input.decodeSerializableElement(descriptor, 0, ActivitySerializer, activity)
                    continue
                }

                -1 -> shouldDecode = false

                else -> throw UnknownFieldException(index)
            }
        } while (shouldDecode)
        input.endStructure(descriptor)
        return ActivityResponse(
   seen1 = bitField0,
           activity = activity,
   serializationConstructorMarker = null,
   )
    }

    override fun childSerializers(): Array<KSerializer<*>> {

        return arrayOf(
   ActivitySerializer,
            )
    }
}
