/*
 * Fills in a class descriptor for a sealed type, adding what the index selects. Index 0 adds a
 * string type element, a value element whose own descriptor is filled by a second builder at index
 * 1, and the owner's annotations. Any other index adds one element for each owner subclass, under
 * its key and with that serializer's descriptor.
 */
package app.serialization

import com.google.android.gms.internal.mlkit_vision_common.E_2
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.builtins.serializer

class SealedSerializerBuilder(
    private val owner: SealedTypeSerializer,
    private val index: Int
) : (ClassSerialDescriptorBuilder) -> Unit {

    override fun invoke(buildClassSerialDescriptor: ClassSerialDescriptorBuilder) {
        when(index) {
            0 -> {
                buildClassSerialDescriptor.element("type", String.serializer().descriptor)
                buildClassSerialDescriptor.element(
                    "value",
                    E_2.c("kotlinx.serialization.Sealed<${owner.baseClass.simpleName}>", SerialKind.CONTEXTUAL, emptyArray<SerialDescriptor>(), SealedSerializerBuilder(owner, 1))
                )
                buildClassSerialDescriptor.annotations = owner.annotations
            }
            else -> {
                // Element order follows the iteration order of owner.subclasses.
                owner.subclasses.forEach { (cname, serializer) ->
                    buildClassSerialDescriptor.element(cname, serializer.descriptor)
                }
            }
        }
    }
}
