package serialinternal

import kotlinx.serialization.descriptors.SerialDescriptor

/** The hash code of a class descriptor: its name, type parameters, and its elements' names and kinds. */
object DescriptorHashing {
    fun hashCodeOf(descriptor: SerialDescriptor, typeParams: Array<SerialDescriptor>): Int {
        val elements = (0 until descriptor.elementsCount).map { descriptor.getElementDescriptor(it) }
        var result = descriptor.serialName.hashCode()
        result = 31 * result + typeParams.contentHashCode()
        result = 31 * result + elements.map { it.serialName }.hashCode()
        result = 31 * result + elements.map { it.kind }.hashCode()
        return result
    }
}
