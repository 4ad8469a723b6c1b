/*
 * Reads a ConsumerSubscription.UpcomingSubscriptionSchedule, whose only element is the required
 * integer id, and delegates writing to the class's generated serializer. Decoding repeats until
 * the decoder signals DECODE_DONE, then builds the object only if id was seen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object UpcomingSubscriptionScheduleSerializer : GeneratedSerializer<ConsumerSubscription.UpcomingSubscriptionSchedule> {
	private val DEFAULT_PROPERTY_NAMES by lazy { arrayOf("id") }
	// Bit 0 of each entry marks the element as optional
	private val DEFAULT_PROPERTIES by lazy { longArrayOf(2L) }

	/**
	 * This single entry lines up with the single name and with index 0 in deserialize.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer)

	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.ConsumerSubscription." + "UpcomingSubscriptionSchedule", this, 1)
		.apply {
			val names = DEFAULT_PROPERTY_NAMES
			val annotations = DEFAULT_PROPERTIES
			var curDefIndex = 0
			for (i in names.indices) {
				// The flag word is 2L, with bit 0 clear, so id is added as a required element.
				val isOptional = annotations[curDefIndex++] and 0x1L != 0L
				addElement(names[i], isOptional)
			}
		}

	override fun serialize(
		encoder: Encoder,
		value: ConsumerSubscription.UpcomingSubscriptionSchedule
	) {
	    // The plugin-generated serializer writes the same elements.
	    ConsumerSubscription.UpcomingSubscriptionSchedule.serializer().serialize(encoder, value)
	}

	override fun deserialize(decoder: Decoder): ConsumerSubscription.UpcomingSubscriptionSchedule {
		var bitMask0 = 0
		// local0 starts at 0, but input without id never returns it, because the mask check throws
		// first.
		var local0 = 0
		val input = decoder.beginStructure(descriptor)
		var loop = true
		// A boolean flag ends the loop once DECODE_DONE arrives, which has the same effect as the
		// labeled break in the other serializers.
		while (loop) {
			when (val index = input.decodeElementIndex(descriptor)) {
				0 -> {
					local0 = input.decodeIntElement(descriptor, 0)
					bitMask0 = bitMask0 or 0x1
				}
				// Any index other than 0 throws UnknownFieldException, so extra keys are rejected
				// unless the decoder filters them out earlier.
				CompositeDecoder.DECODE_DONE -> loop = false
				else -> throw UnknownFieldException(index)
			}
		}
		input.endStructure(descriptor)
		// "id" is required
		if (bitMask0 and 0x1 != 0x1) throwMissingFieldException(bitMask0, 0x1, descriptor)
		return ConsumerSubscription.UpcomingSubscriptionSchedule(
			id = local0
		)
	}
}
