// The plugin's descriptor and exception types are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import app.serialization2.DateSerializer

/**
 * Decodes Appointment.RecurringConflictDetails, a start date with a textual reason.
 */
object RecurringConflictDetailsSerializer: GeneratedSerializer<Appointment.RecurringConflictDetails> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.Appointment.RecurringConflictDetails", this, 2).apply {
            // Both elements are flagged non-optional. The !! after the loop is what enforces that.
            addElement("starts_at", false)
            addElement("reason", false)
        }

    override fun deserialize(decoder: Decoder): Appointment.RecurringConflictDetails {
        val dec = decoder.beginStructure(descriptor)
        // One bit per decoded element.
        var seen: Int = 0
        // Both locals start as null, so an absent key stays detectable when the model is built.
        var local0: java.util.Date? = null
        var local1: kotlin.String? = null
        var read: Boolean = true
        while(read) {
            val index = dec.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    read = false
                }
                0 -> {
                    // Uses DateSerializer, the same instance listed at index 0 of
                    // childSerializers.
                    local0 = dec.decodeSerializableElement(descriptor, index, DateSerializer, local0)
                    seen = seen or 1
                }
                1 -> {
                    // Decoded as a plain non-null string. An empty reason is kept unchanged, since
                    // nothing here checks its content.
                    local1 = dec.decodeStringElement(descriptor, index)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure before the model is built from the two locals.
        dec.endStructure(descriptor)
        // Full input gives seen = 0x3. A missing key leaves its local null, and the !! throws.
        return Appointment.RecurringConflictDetails(local0!!, local1!!)
    }

    /**
     * The order follows the descriptor: the date serializer for starts_at, then the String
     * serializer for reason.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(DateSerializer, String.serializer())
    }

    /**
     * Decoding is hand-written above, while encoding follows the model's own serializer.
     */
    override fun serialize(encoder: Encoder, value: Appointment.RecurringConflictDetails) {
        // The plugin-generated serializer writes the same elements.
        Appointment.RecurringConflictDetails.serializer().serialize(encoder, value)
    }
}
