/*
 * Converts AppointmentScheduable to and from a two-element structure: a required appointment and
 * an optional type. Writing is left to the model's write method between beginStructure and
 * endStructure. Reading loops over element indices, decoding appointment with
 * AppointmentSerializer and type with the model's lazily created serializer at slot 1. Each
 * element read is recorded in a bit mask that goes to the constructor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.AppointmentSerializer
import co.zenrivel.zenrivel.models.AppointmentScheduable
import co.zenrivel.zenrivel.models.ScheduableType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AppointmentScheduableSerializer : GeneratedSerializer<AppointmentScheduable> {

    // 1. Descriptor
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.AppointmentScheduable", this, 2).apply {
            addElement("appointment", false)
            // true marks type optional, so input without it still reaches the constructor, with
            // only bit 1 set in the mask.
            addElement("type", true)
        }

    // 2. Serialize
    override fun serialize(encoder: Encoder, value: AppointmentScheduable) {
        val composite = encoder.beginStructure(descriptor)
        AppointmentScheduable.`write$Self$core_release`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    // 3. Deserialize
    override fun deserialize(decoder: Decoder): AppointmentScheduable {
        val composite = decoder.beginStructure(descriptor)
        val lazySerializers = AppointmentScheduable.lazySerializers
        // Bit mask of the elements read from the input
        var seen = 0
        var appointment: Appointment? = null
        var type: ScheduableType? = null

        while (true) {
            when (val idx = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    // The current value is passed back in, so a repeated appointment key is
                    // decoded with the earlier one as its old value.
                    appointment = composite.decodeSerializableElement(descriptor, 0, AppointmentSerializer, appointment)
                    seen = seen or 1
                }
                // Index 1 sets bit 2: input holding both elements gives 1 or 2 = 3, and input with
                // only appointment gives 1.
                1 -> {
                    type = composite.decodeSerializableElement(
                        descriptor, 1, lazySerializers[1].value, type
                    ) as ScheduableType?
                    seen = seen or 2
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(idx)
            }
        }
        composite.endStructure(descriptor)

        return AppointmentScheduable(seen, appointment, type, null)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = AppointmentScheduable.lazySerializers
        // Order must match the descriptor: index 0 is appointment and index 1 is the same lazy
        // serializer deserialize uses for type.
        return arrayOf(AppointmentSerializer, lazySerializers[1].value)
    }
}
