/*
 * Reads and writes GroupCoachingCurriculum as a structure of 11 elements with fixed indices and
 * snake_case names. The descriptor fixes those indices, and deserialize, serialize and
 * childSerializers all depend on the same order. Deserialize keeps a bitmask of the indices it has
 * read and fails unless all eleven appear. Serialize writes every element, including nulls, in
 * index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object GroupCoachingCurriculumSerializer: GeneratedSerializer<GroupCoachingCurriculum> {
    /**
     * Built on first use and then shared by deserialize, serialize and childSerializers, so all
     * three use one list serializer.
     */
    private val sessionCurriculumsSerializer: KSerializer<List<GroupCoachingCurriculum.SessionCurriculum>> by lazy {
        ListSerializer(GroupCoachingCurriculum.SessionCurriculum.serializer())
    }

    /**
     * The order of the addElement calls sets each element's index. Every element is marked
     * non-optional, so each key must be present even when its value may be null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "co.zenrivel.zenrivel.models.GroupCoachingCurriculum", this, 11
    ).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("description", false)
        addElement("session_curriculums", false)
        addElement("large_image", false)
        addElement("image_url", false)
        addElement("hero_image_url", false)
        addElement("thumbnail_image_url", false)
        addElement("background_hex_color", false)
        addElement("recorded_session_preview_url", false)
        addElement("recorded_session_url", false)
    }

    override fun deserialize(decoder: Decoder): GroupCoachingCurriculum = decoder.decodeStructure(descriptor) {
        // Bit i is set once index i has been decoded. With 11 elements, a full set is 0x7ff (2^11
        // - 1).
        var seen = 0
        // Int cannot hold null, so it starts at 0. Only bit 0x1 in seen shows whether id was
        // actually read.
        var id: Int = 0
        var title: String? = null
        var description: String? = null
        var sessionCurriculums: List<GroupCoachingCurriculum.SessionCurriculum>? = null
        var largeImage: GroupCoachingCurriculum.ImageData? = null
        var imageUrl: String? = null
        var heroImageUrl: String? = null
        var thumbnailImageUrl: String? = null
        var backgroundHexColor: String? = null
        var recordedSessionPreviewUrl: Link? = null
        var recordedSessionUrl: Link? = null
        // Elements arrive in whatever order the format gives them. The loop runs until
        // DECODE_DONE, and an index outside 0..10 raises UnknownFieldException.
        mainLoop@while (true)
            when(val index = this.decodeElementIndex(descriptor)){
                CompositeDecoder.DECODE_DONE -> break@mainLoop
                0->{ id = this.decodeIntElement(descriptor, 0); seen = seen or 0x1 }
                1->{ title = this.decodeStringElement(descriptor, 1); seen = seen or 0x2 }
                2->{ description = this.decodeStringElement(descriptor, 2); seen = seen or 0x4 }
                // The value decoded so far is passed as the previous value when a key repeats.
                3->{ sessionCurriculums = this.decodeSerializableElement(descriptor, 3, sessionCurriculumsSerializer, sessionCurriculums); seen = seen or 0x8 }
                // Nullable elements accept an explicit null but still set their bit, so the key
                // counts as present.
                4->{ largeImage = this.decodeNullableSerializableElement(descriptor, 4, GroupCoachingCurriculum.ImageData.serializer(), largeImage); seen = seen or 0x10 }
                5->{ imageUrl = this.decodeNullableSerializableElement(descriptor, 5, String.serializer(), imageUrl); seen = seen or 0x20 }
                6->{ heroImageUrl = this.decodeNullableSerializableElement(descriptor, 6, String.serializer(), heroImageUrl); seen = seen or 0x40 }
                7->{ thumbnailImageUrl = this.decodeNullableSerializableElement(descriptor, 7, String.serializer(), thumbnailImageUrl); seen = seen or 0x80 }
                8->{ backgroundHexColor = this.decodeStringElement(descriptor, 8); seen = seen or 0x100 }
                9->{ recordedSessionPreviewUrl = this.decodeNullableSerializableElement(descriptor, 9, Link.serializer(), recordedSessionPreviewUrl); seen = seen or 0x200 }
                10->{ recordedSessionUrl = this.decodeNullableSerializableElement(descriptor, 10, Link.serializer(), recordedSessionUrl); seen = seen or 0x400 }
                else -> throw UnknownFieldException(index)
            }
        // Every element is required
        if ((seen and 0x7ff) != 0x7ff) {
            // If only hero_image_url (0x40) is absent, seen is 0x7bf. The mask check fails and the
            // descriptor supplies the missing element names.
            throwMissingFieldException(seen, 0x7ff, descriptor)
        }
        // After the mask check, title, description, sessionCurriculums and backgroundHexColor have
        // each been assigned by a non-null decoder, so these !! cannot throw.
        GroupCoachingCurriculum(
            id,
            title!!,
            description!!,
            sessionCurriculums!!,
            largeImage,
            imageUrl,
            heroImageUrl,
            thumbnailImageUrl,
            backgroundHexColor!!,
            recordedSessionPreviewUrl,
            recordedSessionUrl
        )
    }

    /**
     * The entries must line up with the descriptor indices. Indices 4–7, 9 and 10 are wrapped in
     * nullable to match the nullable decode and encode calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            sessionCurriculumsSerializer,
            GroupCoachingCurriculum.ImageData.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer(),
            Link.serializer().nullable,
            Link.serializer().nullable
        )
    }

    /**
     * Writes all 11 indices in order. Nullable encoding writes null values instead of skipping
     * them.
     */
    override fun serialize(encoder: Encoder, value: GroupCoachingCurriculum) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.title)
        output.encodeStringElement(descriptor, 2, value.description)
        output.encodeSerializableElement(descriptor, 3, sessionCurriculumsSerializer, value.sessionCurriculum)
        output.encodeNullableSerializableElement(descriptor, 4, GroupCoachingCurriculum.ImageData.serializer(), value.largeImage)
        output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.imageUrl)
        output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.heroImageUrl)
        output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.thumbnailImageUrl)
        output.encodeStringElement(descriptor, 8, value.backgroundHexColor)
        output.encodeNullableSerializableElement(descriptor, 9, Link.serializer(), value.recordedSessionPreviewImageUrl)
        output.encodeNullableSerializableElement(descriptor, 10, Link.serializer(), value.recordedSessionVideoUrl)
        output.endStructure(descriptor)
    }
}
