/*
 * Reads a Conversation by hand from any kotlinx.serialization format, while writing goes through
 * the class's own generated serializer. The descriptor is built from two parallel arrays, element
 * names and flag words, whose order must match childSerializers and the index branches in
 * deserialize. Decoding puts each element into a local and sets one bit per index. It then checks
 * those bits against the required mask before choosing a constructor call. The file-level
 * suppressions let it call library internals such as throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ConversationSerializer : GeneratedSerializer<Conversation> {
	/**
	 * Position in this array is the element index that deserialize switches on, so it must stay
	 * aligned with DEFAULT_PROPERTIES and childSerializers.
	 */
	private val DEFAULT_PROPERTY_NAMES by lazy { arrayOf("id", "title", "avatar_url", "unread_message_count",
		"type", "closed", "supports_rich_media", "links") }
	// Bit 0 of each entry marks the element as optional
	private val DEFAULT_PROPERTIES by lazy { longArrayOf(2L, 2L, 2L, 2L, 2L, 2L, 3L, 2L) }

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, StringSerializer,
		StringSerializer, IntSerializer, StringSerializer.nullable, BooleanSerializer, BooleanSerializer,
		ConversationLinksSerializer)

	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models." +
		"Conversation", this, 8).apply {
		val names = DEFAULT_PROPERTY_NAMES
		val annotations = DEFAULT_PROPERTIES
		var curDefIndex = 0
		for (i in names.indices) {
			// Only supports_rich_media has the entry 3L, so it is the single element marked
			// optional; every 2L entry comes out required.
			val isOptional = annotations[curDefIndex++] and 0x1L != 0L
			addElement(names[i], isOptional)
		}
	}

	override fun serialize(
		encoder: Encoder,
		value: Conversation
	) {
	    // The plugin-generated serializer writes the same elements.
	    Conversation.serializer().serialize(encoder, value)
	}

	override fun deserialize(decoder: Decoder): Conversation {
		var bitMask0 = 0
		var local0 = 0
		var local1: String? = null
		var local2: String? = null
		var local3 = 0
		var local4: String? = null
		var local5 = false
		var local6 = false
		var local7: Conversation.Links? = null
		val input = decoder.beginStructure(descriptor)
		loop@ while (true) {
			// Each branch stores its value and sets the bit 1 shl index, so a key that appears
			// twice just overwrites its local.
			when (val index = input.decodeElementIndex(descriptor)) {
				0 -> {
					local0 = input.decodeIntElement(descriptor, 0)
					bitMask0 = bitMask0 or 0x1
				}
				1 -> {
					local1 = input.decodeStringElement(descriptor, 1)
					bitMask0 = bitMask0 or 0x2
				}
				2 -> {
					local2 = input.decodeStringElement(descriptor, 2)
					bitMask0 = bitMask0 or 0x4
				}
				3 -> {
					local3 = input.decodeIntElement(descriptor, 3)
					bitMask0 = bitMask0 or 0x8
				}
				4 -> {
					// The also block sets 0x10 even when the input holds an explicit null, so a
					// null type counts as present and only an absent key fails the mask check.
					local4 = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer,
						local4).also { bitMask0 = bitMask0 or 0x10 }
				}
				5 -> {
					local5 = input.decodeBooleanElement(descriptor, 5)
					bitMask0 = bitMask0 or 0x20
				}
				6 -> {
					local6 = input.decodeBooleanElement(descriptor, 6)
					bitMask0 = bitMask0 or 0x40
				}
				7 -> {
					local7 = input.decodeSerializableElement(descriptor, 7, ConversationLinksSerializer,
						local7).also { bitMask0 = bitMask0 or 0x80 }
				}
				// Any index outside 0 to 7 rejects the input with UnknownFieldException instead of
				// skipping it.
				CompositeDecoder.DECODE_DONE -> break@loop
				else -> throw UnknownFieldException(index)
			}
		}
		// Example: input lacking only title gives 0xBD, and 0xBD and 0xBF is 0xBD, not 0xBF, so
		// the missing-field exception is thrown. Input lacking only supports_rich_media gives 0xBF
		// and passes.
		input.endStructure(descriptor)
		// Every element except "supports_rich_media" (0x40) is required
		if (bitMask0 and 0xBF != 0xBF) throwMissingFieldException(bitMask0, 0xBF, descriptor)
		// An absent "supports_rich_media" keeps the constructor's default
		if (bitMask0 and 0x40 == 0) {
			// The non-null asserts hold because the mask check has already proved that bits 0x2,
			// 0x4 and 0x80 are set.
			return Conversation(
				id = local0,
				title = local1!!,
				avatarUrl = local2!!,
				unreadMessageCount = local3,
				_type = local4,
				closed = local5,
				links = local7!!
			)
		}
		return Conversation(
			id = local0,
			title = local1!!,
			avatarUrl = local2!!,
			unreadMessageCount = local3,
			_type = local4,
			closed = local5,
			supportsRichMedia = local6,
			links = local7!!
		)
	}
}
