/*
 * Converts TodayItem.Links to and from a kotlinx.serialization structure of two nullable Link
 * elements, call_to_action_deeplink at index 0 and growth_focus_area at index 1. The descriptor
 * fixes those indices, and deserialize, serialize and childSerializers all depend on that same
 * order. The file-level suppressions and opt-in allow this object to implement the internal
 * GeneratedSerializer interface.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * This one Link serializer is shared by the descriptor, both directions and childSerializers, and
 * each use wraps it as nullable.
 */
private val LinkSerializer = Link.serializer()

@OptIn(InternalSerializationApi::class)
@Suppress("unchecked_cast")
object TodayItemLinksSerializer : GeneratedSerializer<TodayItem.Links> {
  // Element positions here are the indices matched in deserialize and written in serialize, so
  // adding or reordering an element means changing all three together.
  override val descriptor: SerialDescriptor =
    buildClassSerialDescriptor("co.zenrivel.zenrivel.models.TodayItem.Links") {
      element("call_to_action_deeplink", LinkSerializer.nullable.descriptor, isOptional = false)
      element("growth_focus_area", LinkSerializer.nullable.descriptor, isOptional = false)
    }

  override fun deserialize(decoder: Decoder): TodayItem.Links {
    return decoder.decodeStructure(descriptor) {
      var index = 0
      var call_to_action_deeplink: Link? = null
      var growth_focus_area: Link? = null
      loop@ while (true) {
        // Elements are taken in whatever order the format reports them. DECODE_DONE ends the loop,
        // and an index other than 0 or 1 throws UnknownFieldException. A key that never appears
        // leaves its variable null, because nothing afterwards checks which indices were seen.
        when (decodeElementIndex(descriptor).also { index = it }) {
          CompositeDecoder.DECODE_DONE -> break@loop
          // The value decoded so far is passed as the previous value, which the decoder may use if
          // the same key repeats.
          0 -> call_to_action_deeplink =
            decodeNullableSerializableElement(descriptor, index, LinkSerializer,
              call_to_action_deeplink)
          1 -> growth_focus_area =
            decodeNullableSerializableElement(descriptor, index, LinkSerializer,
              growth_focus_area)
          else -> throw UnknownFieldException(index)
        }
      }
      // The Links constructor is called positionally, so its parameter order must match these two
      // variables.
      TodayItem.Links(
        call_to_action_deeplink,
        growth_focus_area
      )
    }
  }

  // Both elements are always handed to the encoder, with null values passed as null; whether a
  // null appears in the output depends on the format.
  override fun serialize(encoder: Encoder, `value`: TodayItem.Links) {
    encoder.encodeStructure(descriptor) {
      val output = this
      output.encodeNullableSerializableElement(descriptor, 0,
        LinkSerializer.nullable as SerializationStrategy<Link?>, value.callToActionDeeplink)
      output.encodeNullableSerializableElement(descriptor, 1,
        LinkSerializer.nullable as SerializationStrategy<Link?>, value.growthFocusArea)
    }
  }

  // Returns the per-element serializers in the same index order as the descriptor.
  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(LinkSerializer.nullable, LinkSerializer.nullable)
}
