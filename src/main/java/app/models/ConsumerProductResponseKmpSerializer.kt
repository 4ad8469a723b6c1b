/*
 * Converts ConsumerProductResponseKmp to and from a structure with two required keys,
 * consumer_products and meta. The descriptor lists the keys in index order. childSerializers
 * returns the serializer for each index in that same order: the list serializer comes from slot 0
 * of ConsumerProductResponseKmp's companion, and MetaKmpSerializer handles meta. deserialize takes
 * keys in whatever order the decoder yields them and marks each one in a bitmask. It builds the
 * object only when both bits are set, while serialize always writes both keys, list first.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ConsumerProductResponseKmpSerializer: GeneratedSerializer<ConsumerProductResponseKmp> {
    /**
     * Passing this lets the descriptor take each element's descriptor from childSerializers, so
     * the order of the addElement calls must match that array. The false flag marks each key as
     * one that deserialize insists on.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.ConsumerProductResponseKmp", this, 2).apply {
            addElement("consumer_products", false)
            addElement("meta", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ConsumerProductResponseKmp.childSerializers[0]!!.value,
        MetaKmpSerializer
    )

    override fun deserialize(decoder: Decoder): ConsumerProductResponseKmp = decoder.decodeStructure(descriptor) {
        // Bit 0x1 records consumer_products and bit 0x2 records meta, so a payload carrying both
        // ends with seen = 3.
        var seen = 0
        var consumerProducts: List<ConsumerProduct>? = null
        var metaKmp: MetaKmp? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    // The value decoded so far is passed back in, so a repeated key is handed the
                    // earlier result instead of starting from null.
                    consumerProducts =
                        decodeSerializableElement(
                            descriptor,
                            0,
                            ConsumerProductResponseKmp.childSerializers[0]!!.value as KSerializer<List<ConsumerProduct>>,
                            consumerProducts
                        )
                    seen = seen or 0x1
                }

                1 -> {
                    metaKmp =
                        decodeSerializableElement(
                            descriptor,
                            1,
                            MetaKmpSerializer,
                            metaKmp
                        )
                    seen = seen or 0x2
                }

                -1 -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // consumer_products and meta are required
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        // The mask check above guarantees that both variables were assigned by the non-nullable
        // decode calls, so neither !! can fail here.
        ConsumerProductResponseKmp(
            consumerProducts!!,
            metaKmp!!
        )
    }

    override fun serialize(encoder: Encoder, value: ConsumerProductResponseKmp) =
        encoder.encodeStructure(descriptor) {
            // Nothing is guarded in serialize, because both keys are required and a decoded object
            // must re-encode with both present.
            encodeSerializableElement(
                descriptor,
                0,
                ConsumerProductResponseKmp.childSerializers[0]!!.value as KSerializer<List<ConsumerProduct>>,
                value.consumerProducts
            )
            encodeSerializableElement(descriptor, 1, MetaKmpSerializer, value.meta)
        }
}
