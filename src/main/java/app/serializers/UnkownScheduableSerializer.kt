/*
 * Reads and writes UnkownScheduable, whose one optional element, type, holds a ScheduableType,
 * through kotlinx.serialization's internal GeneratedSerializer contract. The serializer for type
 * is not named here; it is taken from the first entry of UnkownScheduable.serializers, read
 * through .value and cast. deserialize stores the decoded type and a mask bit, then builds
 * UnkownScheduable from both. serialize defers to the model's write$Self$core_release.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.ScheduableType
import co.zenrivel.zenrivel.models.UnkownScheduable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object UnkownScheduableSerializer : GeneratedSerializer<UnkownScheduable> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.UnkownScheduable", this, 1).apply {
            addElement("type", true)
        }

    /**
     * childSerializers reads the same first entry that deserialize uses for index 0, so the two
     * stay in step.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(UnkownScheduable.serializers[0].value as KSerializer<*>)

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): UnkownScheduable = decoder.decodeStructure(descriptor) {
        // The serializers array is read once before the loop, so every type element reuses it.
        val `$cached$childSerializers` = UnkownScheduable.serializers
        var type: ScheduableType? = null
        var flag = true
        var index = 0

        while (flag) {
            when (val element = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    // The unchecked cast is silenced on the function; with type present the mask
                    // ends as 1, and with it absent it stays 0 and type stays null.
                    type = decodeSerializableElement(descriptor, element, `$cached$childSerializers`[0].value as KSerializer<ScheduableType>, type)
                    index = index or (1 shl element)
                }
                else -> throw UnknownFieldException(element)
            }
        }
        UnkownScheduable(index, type, null)
    }

    override fun serialize(encoder: Encoder, value: UnkownScheduable) {
        val descriptor: SerialDescriptor = this.descriptor
        encoder.encodeStructure(descriptor) {
            UnkownScheduable.`write$Self$core_release`(value, this, descriptor)
        }
    }
}
