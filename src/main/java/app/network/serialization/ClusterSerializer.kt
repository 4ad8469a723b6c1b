/*
 * Maps Cluster to and from a structure with one element, "key", which is a string. The descriptor
 * built in init fixes that key's name and index. childSerializers supplies StringSerializer for
 * the same index. deserialize and serialize both wrap their work in beginStructure and
 * endStructure on that descriptor. Decoding records which keys arrived in a bit mask and passes
 * the mask, the string and a trailing null to Cluster's constructor. Encoding leaves element
 * output to Cluster's write$Self$core_release.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.network.data.responses.Cluster
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ClusterSerializer : GeneratedSerializer<Cluster> {
    override val descriptor: SerialDescriptor

    init {
        // The serial name is the class's JVM name and the element count is 1. Each addElement call
        // takes the next index in call order, so element order is fixed here.
        val serialClassDesc = PluginGeneratedSerialDescriptor(Cluster::class.java.name, this, 1)
        serialClassDesc.addElement("key", false)
        descriptor = serialClassDesc
    }

    override fun childSerializers(): Array<out KSerializer<*>> {
        // Entry order matches the descriptor's element indices, so entry 0 serves "key".
        return arrayOf(StringSerializer)
    }

    override fun deserialize(decoder: Decoder): Cluster {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var decoding = true
        var seenFields = 0
        var key: String? = null
        while (decoding) {
            // Index 0 is "key" and -1 means the structure has no more keys. Any other index throws
            // UnknownFieldException.
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                0 -> {
                    key = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                    // Bit 1 marks "key" as read. If the key is absent, the mask stays 0 and key
                    // stays null, and this method does not reject that itself.
                    seenFields = seenFields or 1
                }
                -1 -> decoding = false
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs only after the loop has seen -1, so the decoder finishes the structure
        // before the object is built.
        compositeDecoder.endStructure(serialDescriptor)
        return Cluster(seenFields, key, null)
    }

    override fun serialize(encoder: Encoder, obj: Cluster) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        Cluster.`write$Self$core_release`(obj, compositeEncoder, serialDescriptor)
        compositeEncoder.endStructure(serialDescriptor)
    }
}
