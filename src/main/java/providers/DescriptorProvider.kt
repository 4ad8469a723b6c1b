/*
 * Builds, on each call, the serial descriptor of the JSON element type that the kind picks.
 */
package providers

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Gives the descriptor of one JSON element type, chosen by [kind]. */
class DescriptorProvider(val kind: Int) : () -> SerialDescriptor {
    /**
     * Kinds 7 to 10 each pick one descriptor. Any other kind falls through to the array
     * descriptor.
     */
    override fun invoke(): SerialDescriptor = when (kind) {
        7 -> JsonPrimitive.serializer().descriptor
        8 -> JsonNull.serializer().descriptor
        // Kind 9 is described as a string primitive under the JSON literal name, not through a
        // serializer.
        9 -> PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)
        10 -> JsonObject.serializer().descriptor
        else -> JsonArray.serializer().descriptor
    }
}
