/*
 * Reads and writes ReqLinkKmp as a structure with one required string element, href. Deserialize
 * reads element indices until the decoder's end signal and sets a flag when href is seen, throwing
 * a missing-field exception if it never was. Serialize writes href every time.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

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

object ReqLinkKmpSerializer : GeneratedSerializer<ReqLinkKmp> {
    public override val descriptor: SerialDescriptor

    init {
        val serialDescriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.ReqLinkKmp", this, 1)
        // false marks href required.
        serialDescriptor.addElement("href", false)
        this.descriptor = serialDescriptor
    }

    public override fun deserialize(decoder: Decoder): ReqLinkKmp {
        val descriptor = this.descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        var href: String? = null
        var flag: Boolean = true
        var i: Int = 0
        while (flag) {
            val decodeElementIndex: Int = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex != -1) {
                // Only index 0 exists, so any other index throws UnknownFieldException.
                if (decodeElementIndex != 0) {
                    throw UnknownFieldException(decodeElementIndex)
                }
                href = beginStructure.decodeStringElement(descriptor, 0)
                // A repeated href key overwrites the earlier value; i stays 1.
                i = 1
            } else {
                flag = false
            }
        }
        // The structure is closed before the check, so the decoder has consumed the whole object
        // when the error is raised.
        beginStructure.endStructure(descriptor)
        // Example: an empty object leaves i at 0, so 1 != 0 and the exception reports href as
        // missing, instead of the assertion below failing.
        if (1 != i) {
            throwMissingFieldException(i, 1, descriptor)
        }
        return ReqLinkKmp(href = href!!)
    }

    /**
     * One String serializer for the single element.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    public override fun serialize(encoder: Encoder, value: ReqLinkKmp) {
        val descriptor = this.descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.href)
        beginStructure.endStructure(descriptor)
    }
}
