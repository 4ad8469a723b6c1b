/*
 * Serializer for ConversationConfig, which reads and writes six boolean flags under snake_case
 * keys. deserialize asks the decoder for element indices one at a time, stores each flag and sets
 * one bit per flag in a bitmask; serialize writes all six flags in index order. The descriptor,
 * childSerializers and the index numbers in both methods must list the same elements in the same
 * order, because an element's index is its position in the descriptor. Reordering or adding a flag
 * means changing all four places and the 0x3f mask.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ConversationConfigSerializer : GeneratedSerializer<ConversationConfig> {
    /**
     * Declaration order fixes indices 0 to 5, and the names given here are the keys on the wire.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("co.zenrivel.zenrivel.shared.models.ConversationConfig") {
        element<Boolean>("supports_sidebar")
        element<Boolean>("hide_chat_controls")
        element<Boolean>("disable_paste")
        element<Boolean>("disable_audio_mode")
        element<Boolean>("disable_incognito_mode")
        element<Boolean>("disable_takeaways")
    }

    override fun deserialize(decoder: Decoder): ConversationConfig = decoder.decodeStructure(descriptor) {
        var supportsSidebar = false
        var hideChatControls = false
        var disablePaste = false
        var disableAudioMode = false
        var disableIncognitoMode = false
        var disableTakeaways = false
        // Bit n is set once element n has been read; for example, reading only sidebar and paste
        // leaves 0b000101 = 5.
        var seen = 0
        // The loop runs until the decoder reports DECODE_DONE. A repeated key overwrites the
        // earlier value and sets the same bit again, so duplicates are not counted twice.
        while (true) {
            val index = decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    supportsSidebar = decodeBooleanElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    hideChatControls = decodeBooleanElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    disablePaste = decodeBooleanElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    disableAudioMode = decodeBooleanElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    disableIncognitoMode = decodeBooleanElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    disableTakeaways = decodeBooleanElement(descriptor, 5)
                    seen = seen or 0x20
                }
                // Any index outside 0 to 5 is rejected with UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // All six fields are required
        if (seen != 0x3f) throwMissingFieldException(seen, 0x3f, descriptor)
        // The bitmask goes in as the first constructor argument, before the six flags; after the
        // check above it can only be 0x3f.
        return@decodeStructure ConversationConfig(
            seen,
            supportsSidebar,
            hideChatControls,
            disablePaste,
            disableAudioMode,
            disableIncognitoMode,
            disableTakeaways,
        )
    }

    /**
     * One Boolean serializer per descriptor element, in the same index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
    )

    /**
     * All six flags are always written, so the output always passes the required-field check in
     * deserialize.
     */
    override fun serialize(encoder: Encoder, `value`: ConversationConfig) {
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.supportsSidebar)
            encodeBooleanElement(descriptor, 1, value.hideChatControls)
            encodeBooleanElement(descriptor, 2, value.disablePaste)
            encodeBooleanElement(descriptor, 3, value.disableAudioMode)
            encodeBooleanElement(descriptor, 4, value.disableIncognitoMode)
            encodeBooleanElement(descriptor, 5, value.disableTakeaways)
        }
    }
}
