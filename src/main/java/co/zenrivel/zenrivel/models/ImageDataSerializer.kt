/*
 * Reads and writes ImageData as a structure with a single element, "links". Writing hands off to
 * ImageData's own serializer. Reading walks element indices, decodes "links" with
 * ImageLinksSerializer and builds ImageData from whatever was read. The file-level suppress and
 * opt-in let it use internal kotlinx.serialization types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import co.zenrivel.zenrivel.models.GroupCoachingCurriculum.ImageData
import co.zenrivel.zenrivel.models.GroupCoachingCurriculum.ImageLinks
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ImageDataSerializer : GeneratedSerializer<ImageData> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.GroupCoachingCurriculum.ImageData", this, 1).apply {
        addElement("links", false)
      }

  override fun serialize(encoder: Encoder, value: ImageData) {
      // The plugin-generated serializer writes the same elements.
      ImageData.serializer().serialize(encoder, value)
  }

  override fun deserialize(decoder: Decoder): ImageData {
    var input = decoder
    var bitMask0 = 0
    val inputClassDesc: SerialDescriptor = descriptor
    val compositeDecoder = input.beginStructure(inputClassDesc)
    var local0: ImageLinks? = null
    var inputDone = false
    // Loops until the decoder reports DECODE_DONE. If "links" never appears, local0 stays null.
    while (!inputDone) {
      val i: Int = compositeDecoder.decodeElementIndex(inputClassDesc)
      when (i) {
        CompositeDecoder.DECODE_DONE -> inputDone = true
        0 -> {
          // The previous local0 is passed in, so a repeated "links" key is decoded against the
          // earlier value.
          local0 = compositeDecoder.decodeNullableSerializableElement(inputClassDesc, i, ImageLinksSerializer, local0)
          bitMask0 = bitMask0 or (1 shl i)
        }
        else -> throw UnknownFieldException(i)
      }
    }
    compositeDecoder.endStructure(inputClassDesc)
    // Bit 0 of bitMask0 is set only when "links" was actually read.
    return ImageData(local0)
  }

  /**
   * Nullable, to match the nullable element decoding in deserialize.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ImageLinksSerializer.nullable)
}
