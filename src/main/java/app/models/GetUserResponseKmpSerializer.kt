/*
 * Reads and writes GetUserResponseKmp as a structure with one required element, user, whose
 * contents are handed to UserKmpSerializer. Deserialize loops over element indices until the end
 * signal and remembers whether user was seen, throwing a missing-field exception if it was not.
 * Serialize always writes the user element.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object GetUserResponseKmpSerializer : GeneratedSerializer<GetUserResponseKmp> {
    public override val descriptor: SerialDescriptor

    init {
        val serialDescriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.GetUserResponseKmp", this, 1)
        // false makes user required, so input without it fails to decode.
        serialDescriptor.addElement("user", false)
        this.descriptor = serialDescriptor
    }

    public override fun deserialize(decoder: Decoder): GetUserResponseKmp {
        val descriptor = this.descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        var userKmp: UserKmp? = null
        var flag: Boolean = true
        var i: Int = 0
        while (flag) {
            val decodeElementIndex: Int = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex != -1) {
                // Index 0 is the only element; any other index throws.
                if (decodeElementIndex != 0) {
                    throw UnknownFieldException(decodeElementIndex)
                }
                // If the key repeats, the user decoded earlier is passed in as the previous value.
                userKmp = beginStructure.decodeSerializableElement(
                    descriptor,
                    0,
                    UserKmpSerializer as DeserializationStrategy<UserKmp>,
                    userKmp
                ) as UserKmp?
                i = 1
            } else {
                flag = false
            }
        }
        beginStructure.endStructure(descriptor)
        // If the key never appears, i stays 0 and the exception reports user as missing, before
        // the non-null assertion below could fail.
        if (1 != i) {
            throwMissingFieldException(i, 1, descriptor)
        }
        return GetUserResponseKmp(user = userKmp!!)
    }

    /**
     * Matches the serializer used for element 0 in both directions.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(UserKmpSerializer)

    public override fun serialize(encoder: Encoder, value: GetUserResponseKmp) {
        val descriptor = this.descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        beginStructure.encodeSerializableElement(descriptor, 0, UserKmpSerializer as SerializationStrategy<UserKmp>, value.user)
        beginStructure.endStructure(descriptor)
    }
}
