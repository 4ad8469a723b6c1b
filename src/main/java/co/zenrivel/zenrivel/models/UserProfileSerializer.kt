/*
 * A hand-written kotlinx.serialization serializer maps UserProfile to and from four keyed
 * elements, using file-level suppressions and opt-ins to reach internal classes such as
 * GeneratedSerializer. deserialize reads element indexes from the decoder until DECODE_DONE and
 * records each one in a bitmask. It then refuses to build a UserProfile unless all four were
 * present. serialize writes the same four elements in index order. The descriptor,
 * childSerializers and both methods share indexes 0 to 3, so adding or reordering a field means
 * changing all four together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import java.util.Date
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import app.serialization2.DateSerializer

// Serializer for UserProfile; "next_member_nps_at" is decoded with DateSerializer
@OptIn(InternalSerializationApi::class)
@Suppress("SERIALIZATION_ANNOTATIONS_MISSING")
object UserProfileSerializer : GeneratedSerializer<UserProfile> {
    /**
     * Indexes 0 to 3 must match childSerializers and both methods, and false marks every element
     * as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.UserProfile", UserProfileSerializer, 4).apply {
        addElement("id", false)
        addElement("next_member_nps_at", false)
        addElement("show_product_market_fit_prompt", false)
        addElement("links", false)
    }

    override fun deserialize(decoder: Decoder): UserProfile {
        val composite = decoder.beginStructure(descriptor)
        // Bit i is set once element i is read; reading only id and links gives 1 or 8 = 9.
        var seen = 0
        var id = 0
        var nextMemberNpsAt: Date? = null
        var showProductMarketFitPrompt: Boolean? = null
        var links: UserProfile.Links? = null

        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    id = composite.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The current value is passed as the previous one, and a JSON null still sets
                    // bit 2, so only an absent key counts as missing.
                    nextMemberNpsAt = composite.decodeNullableSerializableElement(descriptor, 1, DateSerializer, nextMemberNpsAt)
                    seen = seen or 2
                }
                2 -> {
                    showProductMarketFitPrompt = composite.decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), showProductMarketFitPrompt)
                    seen = seen or 4
                }
                3 -> {
                    links = composite.decodeSerializableElement(descriptor, 3, UserProfile.Links.serializer(), links)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)

        // All four elements are required
        if ((seen and 15) != 15) {
            // With seen at 9, the bits for 2 and 4 are absent, so this throws for
            // next_member_nps_at and show_product_market_fit_prompt.
            throwMissingFieldException(seen, 15, descriptor)
        }

        // Links is non-null here because bit 8 passed the check and its element serializer is not
        // nullable.
        return UserProfile(
            id = id,
            nextNpsAt = nextMemberNpsAt,
            showProductMarketFitPrompt = showProductMarketFitPrompt,
            links = links!!)
    }

    /**
     * The nullable wrappers at indexes 1 and 2 match the nullable decode and encode calls for
     * those elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        DateSerializer.nullable,
        Boolean.serializer().nullable,
        UserProfile.Links.serializer())

    override fun serialize(encoder: Encoder, value: UserProfile) {
        // Elements are written with this descriptor's names and indexes.
        val composite = encoder.beginStructure(descriptor)
        // Every element is written in index order, and the null date and prompt values go through
        // the nullable encode path instead of being skipped here.
        composite.encodeIntElement(descriptor, 0, value.id)
        composite.encodeNullableSerializableElement(descriptor, 1, DateSerializer, value.nextNpsAt)
        composite.encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), value.showProductMarketFitPrompt)
        composite.encodeSerializableElement(descriptor, 3, UserProfile.Links.serializer(), value.links)
        composite.endStructure(descriptor)
    }
}
